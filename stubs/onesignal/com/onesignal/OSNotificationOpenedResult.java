// Stand-in for OneSignal's com.onesignal.OSNotificationOpenedResult (not served): the opened
// notification and the action the user took, handed to OneSignal.OSNotificationOpenedHandler.
package com.onesignal;

public class OSNotificationOpenedResult {

    private final OSNotification notification;
    private final OSNotificationAction action;

    OSNotificationOpenedResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public OSNotificationAction getAction() {
        return action;
    }
}
