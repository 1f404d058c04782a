/*
 * Reads a whole JSON payload from standard input and prints what one of three message parsers
 * makes of it. The first argument picks the parser: "subscriptions" lists each topic to subscribe
 * to and to unsubscribe from, "config" prints the update object and the removal list, and any
 * other value or no argument parses a notification. Each parser returns a Message, so the result
 * is cast to its concrete class before its fields are read.
 */
package com.seldanix.sdk;

import com.seldanix.sdk.message.payload.NotificationMessage;
import com.seldanix.sdk.message.payload.UpdateConfigMessage;
import com.seldanix.sdk.message.payload.UpdateSubscriptionsMessage;
import com.seldanix.sdk.subscription.Subscription;
import com.seldanix.sdk.util.JsonObject;

import java.nio.charset.StandardCharsets;

// The library's example: parses the payload on standard input with the parser that the argument names
public final class Example {
    public static void main(String[] args) throws Exception {
        // Input that is not a JSON object makes this constructor throw a JSONException, which main
        // passes on.
        final JsonObject json = new JsonObject(new String(System.in.readAllBytes(), StandardCharsets.UTF_8));
        switch (args.length > 0 ? args[0] : "notification") {
            case "subscriptions":
                final UpdateSubscriptionsMessage s = (UpdateSubscriptionsMessage)
                        new UpdateSubscriptionsMessage.UpdateSubscriptionsParser().parse(json);
                for (Subscription t : s.subscribe) System.out.println("subscribe: " + t.topic);
                for (Subscription t : s.unsubscribe) System.out.println("unsubscribe: " + t.topic);
                break;
            case "config":
                final UpdateConfigMessage c = (UpdateConfigMessage)
                        new UpdateConfigMessage.UpdateConfigParser().parse(json);
                System.out.println("update: " + c.getConfig());
                System.out.println("remove: " + c.toRemoveString());
                break;
            default:
                final NotificationMessage n = (NotificationMessage)
                        new NotificationMessage.NotificationParser().parse(json);
                System.out.println("title: " + n.title + ", priority: " + n.priority + ", count: " + n.count
                        + ", min version: " + n.hasMinVersion() + ", deep link: " + n.hasDeepLink());
                // Checked for null before iterating, so a payload without actions prints no action
                // lines.
                if (n.actions != null) {
                    for (NotificationMessage.Action a : n.actions) System.out.println("action: " + a.title);
                }
                System.out.println("toJson: " + n.toJson());
        }
    }
}
