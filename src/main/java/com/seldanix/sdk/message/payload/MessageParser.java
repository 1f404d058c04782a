package com.seldanix.sdk.message.payload;

import com.seldanix.sdk.util.JsonObject;

public abstract class MessageParser {
    public abstract Message parse(JsonObject json);

    // The fields that every kind of message may carry
    protected static void parseCommon(Message message, JsonObject json) {
        // Only MessageBase holds a required version; a missing or non-numeric min_version reads as
        // 0.
        if (message instanceof MessageBase) {
            ((MessageBase) message).requiredVersion = json.getInt("min_version", 0);
        }
    }
}
