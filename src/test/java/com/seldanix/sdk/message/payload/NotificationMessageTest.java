/*
 * Tests that the notification parser reads its payload, falls back to defaults on unreadable
 * numbers, picks a button type, and writes its actions back out. Because every notification field
 * shares one key, a single value feeds all the fields at once, which is why one "7" sets priority,
 * count, duration and minimum interval together.
 */
package com.seldanix.sdk.message.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldanix.sdk.action.ActionType;
import com.seldanix.sdk.util.JsonObject;

import org.junit.Test;

// Every key of a notification is "" (its Constants.decode("") calls)
public class NotificationMessageTest {
    /**
     * Shared with MessageBaseTest; the cast is needed because the parser returns the base Message
     * type.
     */
    static NotificationMessage parse(String payload) throws Exception {
        return (NotificationMessage) new NotificationMessage.NotificationParser().parse(new JsonObject(payload));
    }

    @Test
    public void parsesPayloadAndWritesItBack() throws Exception {
        // Three actions with values "1", "" and "7": the empty one has neither title nor text.
        final NotificationMessage m = parse("{\"\": [{\"\": \"1\"}, {\"\": \"\"}, {\"\": \"7\"}]}");
        assertEquals(MessageType.NOTIFICATION, m.getType());
        // the action with neither title nor text is dropped, the rest come highest priority first
        assertEquals(2, m.actions.size());
        assertEquals(7, m.actions.get(0).priority);
        assertEquals("{\"\":[{\"\":\"7\"},{\"\":\"1\"}]}", m.toJson().toString());
        assertTrue(m.hasDeepLink());
    }

    @Test
    public void numericFieldsReadAsNumbersOrFallBack() throws Exception {
        final NotificationMessage m = parse("{\"\": \"7\"}");
        assertEquals(7, m.priority);
        assertEquals(7, m.count);
        assertEquals(7, m.duration);
        assertEquals(7, m.minInterval);
        // "seven" is not numeric, so each field takes its default: priority 2, count 0, duration
        // 1000 and interval 500.
        final NotificationMessage none = parse("{\"\": \"seven\"}");
        assertEquals(2, none.priority);
        assertEquals(0, none.count);
        assertEquals(1000, none.duration);
        assertEquals(500, none.minInterval);
    }

    @Test
    public void buttonOfUnknownOrMissingTypeIsAppAndDialogTakesMessageData() throws Exception {
        // An unknown type key such as "nosuch" falls back to APP, and the button keeps its JSON
        // unchanged.
        final NotificationMessage app = parse("{\"\": {\"\": \"nosuch\"}}");
        assertEquals(ActionType.APP, app.button.type);
        assertEquals("{\"\":\"nosuch\"}", app.button.toJson().toString());
        assertEquals(ActionType.APP, parse("{\"\": {}}").button.type);
        final NotificationMessage dialog = parse("{\"\": {\"\": \"dialog\"}}");
        assertEquals(ActionType.DIALOG, dialog.button.type);
        // its type key was overwritten with the message's data, then removed with the message's absent action list
        assertEquals("{}", dialog.button.toJson().toString());
        // A non-object value under the button key yields no button.
        assertNull(parse("{\"\": \"7\"}").button);
    }

    @Test
    public void hasNoDeepLinkWhenBlank() throws Exception {
        // A link made only of whitespace does not count as a deep link.
        assertFalse(parse("{\"\": \" \"}").hasDeepLink());
    }
}
