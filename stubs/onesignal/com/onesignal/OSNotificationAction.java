// Stand-in for OneSignal's com.onesignal.OSNotificationAction (not served): how the user opened
// a notification, a plain tap (Opened) or one of its buttons (ActionTaken, with the button id).
package com.onesignal;

public class OSNotificationAction {

    public enum ActionType {
        Opened,
        ActionTaken
    }

    private final ActionType type;
    private final String actionId;

    OSNotificationAction(ActionType type, String actionId) {
        this.type = type;
        this.actionId = actionId;
    }

    public ActionType getType() {
        return type;
    }

    /** The id of the pressed button, null for a plain tap. */
    public String getActionId() {
        return actionId;
    }
}
