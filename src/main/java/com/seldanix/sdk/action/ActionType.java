package com.seldanix.sdk.action;

import com.seldanix.sdk.util.JsonObject;

public enum ActionType {
    APP("app", false),
    // A dialog shows the enclosing message's data and its buttons less the dialog ones
    DIALOG("dialog", true);

    public interface Factory {
        ActionSpec create(JsonObject json);
    }

    private final String key;
    public final boolean needsMessageData;
    /**
     * Each constant's factory tags the spec with that same constant.
     */
    public final Factory factory = json -> new ActionSpec(this, json);

    ActionType(String key, boolean needsMessageData) {
        this.key = key;
        this.needsMessageData = needsMessageData;
    }

    // The type with that key, or null
    public static ActionType fromKey(String key) {
        // Exact, case-sensitive match; a null or unknown key falls through to null.
        for (ActionType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
