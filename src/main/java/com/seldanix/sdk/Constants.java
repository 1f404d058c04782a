package com.seldanix.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * All decoding goes through decode, which depends on Android's Base64 class.
 */
public final class Constants {
    // The SDK keeps its string constants Base64-encoded: returns the UTF-8 text of the input
    public static String decode(String encoded) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
