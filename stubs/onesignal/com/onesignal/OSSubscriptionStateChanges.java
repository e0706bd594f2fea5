// Stand-in for OneSignal's com.onesignal.OSSubscriptionStateChanges (not served): a change of the
// device's push subscription, from one state to another.
package com.onesignal;

public class OSSubscriptionStateChanges {

    private final OSSubscriptionState from;
    private final OSSubscriptionState to;

    OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) {
        this.from = from;
        this.to = to;
    }

    /** The state after the change. */
    public OSSubscriptionState getTo() {
        return to;
    }
}
