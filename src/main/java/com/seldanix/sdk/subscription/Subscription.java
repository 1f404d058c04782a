/*
 * Holds the topic that an update-subscriptions message lists to join or leave.
 */
package com.seldanix.sdk.subscription;

// One topic subscription
public final class Subscription {
    public final String topic;

    public Subscription(String topic) {
        this.topic = topic;
    }
}
