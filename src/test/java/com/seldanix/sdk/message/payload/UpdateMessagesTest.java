/*
 * Tests the subscription and config update parsers on filled and empty payloads. Subscriptions
 * keep the array's order, and because subscribe and unsubscribe read the same key, one array fills
 * both lists alike. Config parsing hands back the update object and the remove list as JSON text,
 * and both are null when the payload lacks them.
 */
package com.seldanix.sdk.message.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldanix.sdk.util.JsonObject;

import org.junit.Test;

public class UpdateMessagesTest {
    @Test
    public void subscriptionsComeOutInOrder() throws Exception {
        // subscribe and unsubscribe share the key ""
        final UpdateSubscriptionsMessage m = (UpdateSubscriptionsMessage) new UpdateSubscriptionsMessage
                .UpdateSubscriptionsParser().parse(new JsonObject("{\"\": [\"news\", \"sport\"]}"));
        assertEquals(MessageType.UPDATE_SUBSCRIPTIONS, m.getType());
        assertEquals("news", m.subscribe.get(0).topic);
        assertEquals("sport", m.subscribe.get(1).topic);
        // The lists come from the same array, so the unsubscribe list mirrors the subscribe one.
        assertEquals("sport", m.unsubscribe.get(1).topic);
    }

    @Test
    public void subscriptionsWithoutTopicsAreEmpty() throws Exception {
        final UpdateSubscriptionsMessage m = (UpdateSubscriptionsMessage) new UpdateSubscriptionsMessage
                .UpdateSubscriptionsParser().parse(new JsonObject("{}"));
        // A missing key gives empty lists rather than null, so callers can iterate without a
        // check.
        assertTrue(m.subscribe.isEmpty());
        assertTrue(m.unsubscribe.isEmpty());
    }

    @Test
    public void configHandsOutUpdateAndRemoveList() throws Exception {
        final UpdateConfigMessage.UpdateConfigParser parser = new UpdateConfigMessage.UpdateConfigParser();
        final UpdateConfigMessage m = (UpdateConfigMessage) parser.parse(
                new JsonObject("{\"update\": {\"theme\": \"dark\"}, \"remove\": [\"old\"]}"));
        assertEquals(MessageType.UPDATE_CONFIG, m.getType());
        assertEquals("dark", m.getConfig().getString("theme", null));
        // The remove list comes back as the array's compact JSON text.
        assertEquals("[\"old\"]", m.toRemoveString());
        final UpdateConfigMessage none = (UpdateConfigMessage) parser.parse(new JsonObject("{}"));
        // Without update or remove keys, both getters return null rather than empty values.
        assertNull(none.getConfig());
        assertNull(none.toRemoveString());
    }
}
