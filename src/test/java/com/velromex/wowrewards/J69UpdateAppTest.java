/*
 * Checks the two update prompts. A backend minimum version that the installed app is below forces
 * an update, sends the user to the store listing for this package, and asks again when the splash
 * screen resumes. A newer version from the store is offered; cancelling it records when the check
 * was made. Both tests find the prompt by its new-version text.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J69: update the app, forced (backend minimum version) or optional (a newer store version). */
public class J69UpdateAppTest extends SignInSteps {

    @Test
    public void olderThanTheMinimumVersionIsSentToTheStore() {
        // Set before the splash screen starts so its version check sees the minimum.
        backend.store().setConfig("android_min_app_version", "1.2.0");
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        SplashActivity splash = launch(SplashActivity.class);
        Dialog update = updateDialog();
        tapText(update.getWindow().getDecorView(), string(R.string.update));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened at this app's own package listing.
        assertEquals("market://details?id=com.velromex.wowrewards", store.getDataString());
        // back from the store without updating: asked again
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(splash);
        // Pausing and resuming the splash screen shows a new dialog instance, so the forced update
        // cannot be skipped by returning.
        assertTrue(updateDialog() != update);
    }

    @Test
    public void newerStoreVersionIsOfferedAndCanWait() {
        // the store answers per package: this app's newer version, not another app's
        backend.store().seed.put("store_version", Map.of("com.example.other", "0.9.0", "com.velromex.wowrewards", "1.2.3"));
        startSignedIn();
        Dialog update = updateDialog();
        tapText(update.getWindow().getDecorView(), string(R.string.lbl_cancel));
        // A positive last-check time is what makes the next check wait instead of prompting at
        // once.
        assertTrue("the next check waits a day", AppInfo.getInstance().getVersionLastCheck() > 0);
    }

    private Dialog updateDialog() {
        // The dialog is found by its message text, since the two prompts share it.
        return dialogWithText(string(R.string.there_is_a_new_version));
    }
}
