/*
 * Wraps an org.json array so that index reads return null instead of throwing, and so that wrapped
 * objects can be appended.
 */
package com.seldanix.sdk.util;

import org.json.JSONArray;
import org.json.JSONObject;

// A thin wrapper over org.json's JSONArray
public final class JsonArray {
    /**
     * Package-private so that JsonObject.put can store the underlying array directly.
     */
    final JSONArray a;

    public JsonArray() {
        this(new JSONArray());
    }

    JsonArray(JSONArray a) {
        this.a = a;
    }

    public int size() {
        return a.length();
    }

    public String getString(int i) {
        return a.optString(i, null);
    }

    /**
     * Null when the index is out of range or the element there is not an object.
     */
    public JsonObject getObject(int i) {
        final JSONObject v = a.optJSONObject(i);
        return v == null ? null : new JsonObject(v);
    }

    public void add(JsonObject value) {
        a.put(value.o);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
