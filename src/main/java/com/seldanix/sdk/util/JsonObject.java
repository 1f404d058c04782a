/*
 * Wraps an org.json object so that the SDK reads fields with fallbacks and writes them without
 * checked exceptions. Reads delegate to the opt* calls. Every write goes through set, and wrapped
 * JsonArray and JsonObject values are unwrapped to their org.json forms before they are stored.
 */
package com.seldanix.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A thin wrapper over org.json's JSONObject; reads follow its opt* rules
public final class JsonObject {
    /**
     * Package-private so that JsonArray.add can append the underlying object.
     */
    final JSONObject o;

    public JsonObject() {
        this(new JSONObject());
    }

    public JsonObject(String text) throws JSONException {
        this(new JSONObject(text));
    }

    JsonObject(JSONObject o) {
        this.o = o;
    }

    public String getString(String key, String fallback) {
        return o.optString(key, fallback);
    }

    public boolean getBoolean(String key, boolean fallback) {
        return o.optBoolean(key, fallback);
    }

    /**
     * Android's org.json coerces the value, so a string such as "7" reads as 7, while "seven"
     * gives the fallback.
     */
    public int getInt(String key, int fallback) {
        return o.optInt(key, fallback);
    }

    public JsonObject getJsonObject(String key, JsonObject fallback) {
        final JSONObject v = o.optJSONObject(key);
        return v == null ? fallback : new JsonObject(v);
    }

    public JsonArray getJsonArray(String key) {
        final JSONArray v = o.optJSONArray(key);
        return v == null ? null : new JsonArray(v);
    }

    // A null value removes the key
    public void put(String key, String value) {
        set(key, value);
    }

    /**
     * A null wrapper becomes a null value, which removes the key.
     */
    public void put(String key, JsonObject value) {
        set(key, value == null ? null : value.o);
    }

    public void put(String key, JsonArray value) {
        set(key, value == null ? null : value.a);
    }

    public void putBoolean(String key, boolean value) {
        set(key, value);
    }

    public void putInt(String key, int value) {
        set(key, value);
    }

    /**
     * The checked JSONException from org.json is rethrown unchecked, so callers need no try block.
     */
    private void set(String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String toString() {
        return o.toString();
    }
}
