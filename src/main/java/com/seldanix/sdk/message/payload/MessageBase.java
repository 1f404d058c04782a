/*
 * Adds to Message a minimum app version check and a flag that is set only once. The flag is a
 * boolean inside a JSON object kept in PreferenceStore, and requiredVersion is compared with the
 * installed app's versionCode.
 */
package com.seldanix.sdk.message.payload;

import android.content.Context;
import android.content.pm.PackageManager;

import com.seldanix.sdk.Constants;
import com.seldanix.sdk.internal.storage.PreferenceStore;
import com.seldanix.sdk.util.JsonObject;

public abstract class MessageBase extends Message {
    public boolean delivered;
    int requiredVersion;

    // Returns true and stores the flag if it was not stored yet
    public static boolean setFlagOnce(Context ctx) {
        // Negated so that a missing JSON object or a missing key, both of which read as false,
        // counts as the first call: it writes the flag and returns true.
        boolean b = !getFlag(ctx, Constants.decode(""));
        if(b) {
            setFlag(ctx);
        }
        return b;
    }
    private static boolean getFlag(Context ctx, String key) {
        boolean b = false;
        final JsonObject o = PreferenceStore.getInstance(ctx).getJson(Constants.decode(""));
        if (o != null) {
            b = o.getBoolean(key, false);
        }
        return b;
    }
    private static void setFlag(Context ctx) {
        JsonObject o = PreferenceStore.getInstance(ctx).getJson(Constants.decode(""));
        // When nothing is stored yet, a fresh object is created so the first write still persists.
        if (o == null) {
            o = new JsonObject();
        }
        o.putBoolean(Constants.decode(""), true);
        PreferenceStore.getInstance(ctx).putJson(Constants.decode(""), o);
    }

    public final boolean isOutdated(Context ctx) {
        boolean b = false;
        try {
            int versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
            // For example, requiredVersion 12 against versionCode 10 is outdated; if the package
            // lookup fails, the result stays false.
            b = requiredVersion > versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {}
        return b;
    }
    public final boolean hasMinVersion() {
        return requiredVersion > 0;
    }
}
