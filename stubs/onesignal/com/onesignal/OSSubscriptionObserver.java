// Stand-in for OneSignal's com.onesignal.OSSubscriptionObserver (not served): told, on the main
// thread, when the device's push subscription changes.
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
