/*
 * Carries a configuration update: an object of values to apply and an array of entries to remove,
 * read from the "update" and "remove" keys.
 */
package com.seldanix.sdk.message.payload;

import com.seldanix.sdk.util.JsonArray;
import com.seldanix.sdk.util.JsonObject;

public final class UpdateConfigMessage extends Message {
    JsonObject updateData;
    JsonArray removeList;

    @Override
    public final MessageType getType() {
        return MessageType.UPDATE_CONFIG;
    }

    public final JsonObject getConfig() {
        return updateData;
    }

    public final String toRemoveString() {
        try {
            // With no "remove" array, removeList is null, the exception is caught and the result
            // is null.
            return removeList.toString();
        } catch (Exception ignored) {}
        return null;
    }

    public static final class UpdateConfigParser extends MessageParser {
        @Override
        public final Message parse(JsonObject json) {
            final UpdateConfigMessage message = new UpdateConfigMessage();

            message.updateData = json.getJsonObject("update", null);
            message.removeList = json.getJsonArray("remove");

            return message;
        }
    }
}
