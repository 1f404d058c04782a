package com.seldanix.sdk.action;

import com.seldanix.sdk.util.JsonObject;

// A parsed button or action target, of either type
public final class ActionSpec {
    public final ActionType type;
    private final JsonObject json;

    /**
     * Package-private: specs come from each ActionType's factory.
     */
    ActionSpec(ActionType type, JsonObject json) {
        this.type = type;
        this.json = json;
    }

    /**
     * Returns the wrapped object itself, so edits to it change this spec.
     */
    public JsonObject toJson() {
        return json;
    }
}
