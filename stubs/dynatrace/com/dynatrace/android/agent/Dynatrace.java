// Stand-in for Dynatrace OneAgent's com.dynatrace.android.agent.Dynatrace (not served). Nothing is
// sent anywhere; the agent only keeps the privacy options the app applies.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.conf.UserPrivacyOptions;

public final class Dynatrace {

    private static volatile UserPrivacyOptions userPrivacyOptions = UserPrivacyOptions.builder().build();

    private Dynatrace() {
    }

    public static void applyUserPrivacyOptions(UserPrivacyOptions options) {
        if (options != null) {
            userPrivacyOptions = options;
        }
    }

    /** The privacy options last applied (data collection OFF and no crash reports until then). */
    public static UserPrivacyOptions getUserPrivacyOptions() {
        return userPrivacyOptions;
    }

    public static void identifyUser(String user) {
    }
}
