/*
 * Parses a message that lists subscriptions to add and subscriptions to remove. Each string in the
 * two JSON arrays becomes a Subscription, kept in array order.
 */
package com.seldanix.sdk.message.payload;

import com.seldanix.sdk.Constants;
import com.seldanix.sdk.subscription.Subscription;
import com.seldanix.sdk.util.JsonArray;
import com.seldanix.sdk.util.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class UpdateSubscriptionsMessage extends Message {

    /**
     * The parser always sets both lists, so they are never null after parse; an absent array gives
     * an empty list.
     */
    public List<Subscription> subscribe;
    public List<Subscription> unsubscribe;

    @Override
    public final MessageType getType() {
        return MessageType.UPDATE_SUBSCRIPTIONS;
    }

    public static final class UpdateSubscriptionsParser extends MessageParser {
        @Override
        public final Message parse(JsonObject json) {
            final UpdateSubscriptionsMessage message = new UpdateSubscriptionsMessage();
            // The base message fields are filled by parseCommon before the lists.
            parseCommon(message, json);

            final JsonArray subscribe = json.getJsonArray(Constants.decode(""));
            final JsonArray unsubscribe = json.getJsonArray(Constants.decode(""));

            final List<Subscription> subscribeList = new ArrayList<>();
            final List<Subscription> unsubscribeList = new ArrayList<>();

            if (subscribe != null) {
                for (int i = 0; i < subscribe.size(); i++) {
                    // Each element is read with getString and wrapped as it is; duplicates are not
                    // removed.
                    subscribeList.add(new Subscription(subscribe.getString(i)));
                }
            }

            if (unsubscribe != null) {
                for (int i = 0; i < unsubscribe.size(); i++) {
                    unsubscribeList.add(new Subscription(unsubscribe.getString(i)));
                }
            }

            message.subscribe = subscribeList;
            message.unsubscribe = unsubscribeList;
            return message;
        }
    }
}
