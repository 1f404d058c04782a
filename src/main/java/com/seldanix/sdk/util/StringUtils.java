package com.seldanix.sdk.util;

public final class StringUtils {
    // True when the text has a non-blank character
    public static boolean isValid(String text) {
        // Whitespace-only text such as " " is invalid, as null is.
        return text != null && !text.isBlank();
    }
}
