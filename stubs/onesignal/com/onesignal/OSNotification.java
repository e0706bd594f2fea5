// Stand-in for OneSignal's com.onesignal.OSNotification (not served): a received notification;
// the app reads only its custom data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {

    private final JSONObject additionalData;

    OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    /** The notification's custom key/value data, or null when it has none. */
    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
