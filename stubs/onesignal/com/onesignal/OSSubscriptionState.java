// Stand-in for OneSignal's com.onesignal.OSSubscriptionState (not served): the device's push
// subscription, its push user id and whether it is subscribed.
package com.onesignal;

import java.util.Objects;

public class OSSubscriptionState {

    private final String userId;
    private final boolean subscribed;

    OSSubscriptionState(String userId, boolean subscribed) {
        this.userId = userId;
        this.subscribed = subscribed;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof OSSubscriptionState)) {
            return false;
        }
        OSSubscriptionState that = (OSSubscriptionState) other;
        return subscribed == that.subscribed && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, subscribed);
    }
}
