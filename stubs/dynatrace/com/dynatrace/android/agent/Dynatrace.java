// Stand-in for Dynatrace OneAgent's com.dynatrace.android.agent.Dynatrace (not served). Nothing is
// sent anywhere; the agent only keeps what the app hands it, readable through the getters.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.conf.UserPrivacyOptions;

public final class Dynatrace {

    private static volatile UserPrivacyOptions userPrivacyOptions = UserPrivacyOptions.builder().build();
    private static volatile String identifiedUser;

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
        identifiedUser = user;
    }

    /** Stand-in accessor: the user tag last passed to identifyUser, or null. */
    public static String getIdentifiedUser() {
        return identifiedUser;
    }
}
