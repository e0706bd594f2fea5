// Stand-in for OneSignal's com.onesignal.OSDeviceState (not served): the device's push
// subscription at the time it was asked for.
package com.onesignal;

public class OSDeviceState {

    private final OSSubscriptionState subscription;

    OSDeviceState(OSSubscriptionState subscription) {
        this.subscription = subscription;
    }

    public String getUserId() {
        return subscription.getUserId();
    }

    public boolean isSubscribed() {
        return subscription.isSubscribed();
    }
}
