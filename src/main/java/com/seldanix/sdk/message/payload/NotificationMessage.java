/*
 * Holds a push notification payload, converts it to JSON and builds it back from JSON.
 * NotificationParser.parse fills the fields from the incoming object and uses defaults for missing
 * or malformed values. It builds the main button and each action button through parseButton, which
 * may copy data from the whole message into the button's object before the action type's factory
 * creates it. ActionListParser drops actions that have neither text nor title, and parse then
 * orders the rest by priority.
 */
package com.seldanix.sdk.message.payload;

import com.seldanix.sdk.Constants;
import com.seldanix.sdk.action.ActionSpec;
import com.seldanix.sdk.action.ActionType;
import com.seldanix.sdk.util.JsonArray;
import com.seldanix.sdk.util.JsonObject;
import com.seldanix.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class NotificationMessage extends MessageBase {
    public String title;
    public String body;
    public String subtitle;
    public String summary;
    public String image;
    public int priority;
    public String sound;
    public String channel;
    public String icon;
    public int count;
    public int minInterval;
    public int duration;
    public boolean vibrate;
    public String url;
    public JsonObject extras;
    public boolean showWhen;
    public String ringtone;
    public List<Action> actions;
    public String tag;
    public boolean hidden;
    public boolean sticky;
    public boolean ongoing;
    public boolean autoCancel;
    public String deepLink;
    public ActionSpec button;
    public String category;

    @Override public final MessageType getType() {
        return MessageType.NOTIFICATION;
    }

    /**
     * Parsed messages default deepLink to an empty string rather than null, so for them the result
     * depends on StringUtils.isValid.
     */
    public final boolean hasDeepLink() {
        return deepLink != null && StringUtils.isValid(deepLink);
    }

    @Override
    public final JsonObject toJson() {
        JsonObject json = super.toJson();

        json.put(Constants.decode(""), title);
        json.put(Constants.decode(""), body);
        json.put(Constants.decode(""), subtitle);
        json.put(Constants.decode(""), summary);
        json.put(Constants.decode(""), image);
        if (button != null) {
            json.put(Constants.decode(""), button.toJson());
        }
        // priority, count, minInterval, duration, vibrate and autoCancel are written as strings,
        // and parse reads them back with getString plus Integer.parseInt or Boolean.parseBoolean.
        json.put(Constants.decode(""), String.valueOf(priority));

        json.put(Constants.decode(""), sound);
        json.put(Constants.decode(""), channel);
        json.put(Constants.decode(""), icon);
        json.put(Constants.decode(""), String.valueOf(count));
        json.put(Constants.decode(""), String.valueOf(minInterval));
        json.put(Constants.decode(""), String.valueOf(duration));

        json.put(Constants.decode(""), String.valueOf(vibrate));
        json.put(Constants.decode(""), String.valueOf(autoCancel));

        json.put(Constants.decode(""), url);
        json.put(Constants.decode(""), extras);
        json.put(Constants.decode(""), String.valueOf(showWhen));
        json.put(Constants.decode(""), tag);
        json.put(Constants.decode(""), category);

        // A null actions list writes no array at all, while an empty list writes an empty array.
        if (actions != null) {
            JsonArray array = new JsonArray();
            for (Action action : actions) {
                array.add(action.toJson());
            }
            json.put(Constants.decode(""), array);
        }
        return json;
    }

    /**
     * One entry of the notification's action list; priority is package-private, set by the parser
     * and used to order the list.
     */
    public static final class Action {
        public ActionSpec button;
        public String title;
        public String text;
        int priority;
        public int count;

        public final JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.putInt(Constants.decode(""), count);
            json.putInt(Constants.decode(""), priority);
            json.put(Constants.decode(""), title);
            json.put(Constants.decode(""), text);
            if (button != null) {
                json.put(Constants.decode(""), button.toJson());
            }
            return json;
        }
    }

    /**
     * Builds a NotificationMessage from incoming JSON; button types that are missing or unknown
     * fall back to defaultType.
     */
    public static final class NotificationParser extends MessageParser {
        public static final ActionType defaultType = ActionType.APP;

        @Override public final Message parse(JsonObject json) {
            final NotificationMessage message = new NotificationMessage();
            parseCommon(message, json);

            message.title = json.getString(Constants.decode(""), null);
            message.body = json.getString(Constants.decode(""), null);
            message.subtitle = json.getString(Constants.decode(""), null);
            message.summary = json.getString(Constants.decode(""), null);
            message.image = json.getString(Constants.decode(""), null);
            // An absent or empty summary falls back to the body, which may itself be null.
            if (message.summary == null || message.summary.isEmpty()) {
                message.summary = message.body;
            }
            try {
                // Integer.parseInt throws NumberFormatException on a null string as well as on
                // text such as "high", so a missing key and a malformed value both end on the
                // default 2.
                message.priority = Integer.parseInt(json.getString(Constants.decode(""), null));
            } catch (NumberFormatException e) {
                message.priority = 2;
            }

            message.channel = json.getString(Constants.decode(""), null);
            message.sound = json.getString(Constants.decode(""), null);
            message.icon = json.getString(Constants.decode(""), null);
            // Boolean.parseBoolean is true only for "true" in any letter case; the empty default
            // and any other text give false.
            message.vibrate = Boolean.parseBoolean(json.getString(Constants.decode(""), ""));

            // The button stays null when the message has no button object.
            message.button = parseButton(json.getJsonObject(Constants.decode(""), null), json);

            try {
                // Same pattern as priority: a missing or malformed count gives 0, duration gives
                // 1000 and minInterval gives 500.
                message.count = Integer.parseInt(json.getString(Constants.decode(""), null));
            } catch (NumberFormatException e) {
                message.count = 0;
            }
            try {
                message.duration = Integer.parseInt(json.getString(Constants.decode(""), null));
            } catch (NumberFormatException e) {
                message.duration = 1000;
            }
            try {
                message.minInterval = Integer.parseInt(json.getString(Constants.decode(""), null));
            } catch (NumberFormatException e) {
                message.minInterval = 500;
            }

            message.autoCancel = Boolean.parseBoolean(json.getString(Constants.decode(""), ""));
            message.url = json.getString(Constants.decode(""), null);
            message.extras = json.getJsonObject(Constants.decode(""), null);
            // showWhen is read as a real boolean defaulting to true, unlike vibrate and
            // autoCancel, which are parsed from strings.
            message.showWhen = json.getBoolean(Constants.decode(""), true);

            message.ringtone = json.getString(Constants.decode(""), null);
            message.hidden = json.getBoolean(Constants.decode(""), false);
            message.tag = json.getString(Constants.decode(""), null);
            message.sticky = json.getBoolean(Constants.decode(""), false);
            message.category = json.getString(Constants.decode(""), null);

            final JsonArray actions = json.getJsonArray(Constants.decode(""));
            if (actions != null) {
                // parseActions has already dropped entries without title and text, so the list can
                // be shorter than the array, or empty.
                message.actions = ActionListParser.parseActions(json, actions);
                // Highest priority first
                Collections.sort(message.actions, new Comparator<Action>() {
                    @Override public final int compare(Action a1, Action a2) {
                        // Descending by priority, so priorities 1, 3, 2 become 3, 2, 1;
                        // Collections.sort is stable, so actions with equal priorities keep their
                        // array order.
                        return a1.priority > a2.priority ? -1 :
                                a1.priority < a2.priority ? 1 : 0;
                    }
                });
            }
            message.deepLink = json.getString(Constants.decode(""), "");
            return message;
        }

        /**
         * Builds one ActionSpec through the type's factory. obj is the button's own JSON and msg
         * is the whole notification; the same msg is passed for the main button and for every
         * action button.
         */
        private static ActionSpec parseButton(JsonObject obj, JsonObject msg) {
            if (obj == null) return null;
            ActionType type = ActionType.fromKey(obj.getString(Constants.decode(""), null));
            if (type == null) {
                type = defaultType;
            }
            // Some action types take extra data from the enclosing message
            if (type.needsMessageData) {
                // Which eight message values are copied depends on whether both of these message
                // strings are present.
                if (msg.getString(Constants.decode(""), null) != null
                        && msg.getString(Constants.decode(""), null) != null) {
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                }else{
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                    obj.put(Constants.decode(""), msg.getString(Constants.decode(""), null));
                }
                // These three are always copied, as an empty string when the message lacks them.
                obj.put(Constants.decode(""), msg.getString(Constants.decode(""), ""));
                obj.put(Constants.decode(""), msg.getString(Constants.decode(""), ""));
                obj.put(Constants.decode(""), msg.getString(Constants.decode(""), ""));

                // For a dialog, the message array is filtered by removeDialogs and is read from
                // one key or, if that key is absent, from another; other types get the array
                // unfiltered.
                if (type == ActionType.DIALOG) {
                    if (msg.getJsonArray(Constants.decode("")) != null) {
                        obj.put(Constants.decode(""), removeDialogs(msg.getJsonArray(Constants.decode(""))));
                    }else{
                        obj.put(Constants.decode(""), removeDialogs(msg.getJsonArray(Constants.decode(""))));
                    }
                }else {
                    obj.put(Constants.decode(""), msg.getJsonArray(Constants.decode("")));
                }
            }
            // type is never null here, because an unknown key was replaced by defaultType.
            return type.factory.create(obj);
        }

        /**
         * Returns a new array without the entries whose nested button type is DIALOG, so a dialog
         * button's array holds no further dialog entries; null input gives null.
         */
        private static JsonArray removeDialogs(JsonArray arr) {
            if (arr == null) return null;
            final JsonArray filtered = new JsonArray();
            for (int i = 0; i < arr.size(); i++) {
                final JsonObject j = arr.getObject(i);
                // An entry without the nested object is looked up through an empty JsonObject
                // instead of failing on null.
                final ActionType t = ActionType.fromKey(
                        j.getJsonObject(Constants.decode(""), new JsonObject())
                                .getString(Constants.decode(""), null));
                if (t != ActionType.DIALOG) {
                    filtered.add(j);
                }
            }
            return filtered;
        }

        public static final class ActionListParser {
            /**
             * Reads each entry of list into an Action and resolves its button against the whole
             * message msg.
             */
            public static List<Action> parseActions(JsonObject msg, JsonArray list) {
                List<Action> result = new ArrayList<>();
                for (int i=0; i < list.size(); i++) {
                    final JsonObject j = list.getObject(i);
                    final Action action = new Action();
                    action.title = j.getString(Constants.decode(""), null);
                    action.priority = j.getInt(Constants.decode(""), 0);
                    action.count = j.getInt(Constants.decode(""), 0);
                    action.text = j.getString(Constants.decode(""), null);
                    action.button = parseButton(j.getJsonObject(Constants.decode(""), null), msg);
                    // An action is kept only if its text or title is non-empty; for example, title
                    // "" with text null is dropped.
                    if ((action.text != null && !action.text.isEmpty()) || (action.title != null && !action.title.isEmpty())) {
                        result.add(action);
                    }
                }
                return result;
            }
        }
    }
}
