package com.seldanix.sdk.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldanix.sdk.util.JsonObject;

import org.json.JSONException;

// The app's one store over the SDK's own SharedPreferences file
public final class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context ctx) {
        // MODE_PRIVATE keeps the file readable only by this app.
        prefs = ctx.getSharedPreferences("seldanix_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Lazy singleton behind the class lock. It keeps the application context so no Activity stays
     * referenced.
     */
    public static synchronized PreferenceStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new PreferenceStore(ctx.getApplicationContext());
        }
        return instance;
    }

    // The object stored under key, or null when there is none or its text is not JSON
    public JsonObject getJson(String key) {
        // A value of another type under key makes getString throw ClassCastException.
        final String text = prefs.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            return new JsonObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public void putJson(String key, JsonObject value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value.toString()).apply();
    }
}
