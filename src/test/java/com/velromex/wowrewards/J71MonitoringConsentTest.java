package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dynatrace.android.agent.Dynatrace;
import com.dynatrace.android.agent.conf.DataCollectionLevel;
import com.dynatrace.android.agent.conf.UserPrivacyOptions;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;

/**
 * J71: on the first start signed in, the app applies its default monitoring choice (performance
 * on, user-behaviour collection off, crash reports on) and keeps it as accepted.
 */
public class J71MonitoringConsentTest extends AppTest {

    @Test
    public void theDefaultChoiceIsApplied() {
        startSignedIn();
        UserPrivacyOptions applied = Dynatrace.getUserPrivacyOptions();
        assertEquals(DataCollectionLevel.PERFORMANCE, applied.getDataCollectionLevel());
        assertTrue(applied.isCrashReportingOptedIn());
        assertTrue(AppInfo.getInstance().isDynatraceTermsAccepted());
    }
}
