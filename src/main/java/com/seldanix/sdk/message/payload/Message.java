package com.seldanix.sdk.message.payload;

import com.seldanix.sdk.util.JsonObject;

public abstract class Message {
    /**
     * Each concrete message reports exactly one kind.
     */
    public abstract MessageType getType();

    // A new object for the subclasses to fill
    public JsonObject toJson() {
        return new JsonObject();
    }
}
