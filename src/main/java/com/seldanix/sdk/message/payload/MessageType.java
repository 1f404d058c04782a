/*
 * The three kinds of message payload that a parser can report.
 */
package com.seldanix.sdk.message.payload;

public enum MessageType {
    NOTIFICATION,
    UPDATE_CONFIG,
    UPDATE_SUBSCRIPTIONS
}
