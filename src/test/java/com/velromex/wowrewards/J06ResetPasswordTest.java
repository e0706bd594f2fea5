/*
 * Checks the password-reset link flow end to end. An account flagged password_reset_required makes
 * the backend e-mail a link when e-mail sign-in asks for a code, and resetLink takes the first
 * outbox message carrying one. openLink resolves the link as a tapped browser link would, checks
 * that it opens SplashActivity and follows it on to RestorePasswordActivity. Saving matching
 * passwords ends the process, which expectProcessEnd catches through a temporary security manager.
 * A link whose random value is zeroed must be refused and must store nothing.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.velromex.wowrewards.ui.login.oldflow.RestorePasswordActivity;
import com.velromex.wowrewards.ui.signin.EmailSigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** J6: reset the password from the link the backend e-mails. */
public class J06ResetPasswordTest extends SignInSteps {

    @Test
    public void resetLinkFromTheEmailSetsANewPassword() {
        Map<String, Object> user = account(USER_PHONE, USER_EMAIL);
        user.put("password_reset_required", true);
        // signing in with the e-mail: the backend e-mails a reset link (and the app asks for a code)
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        askEmailCode(launch(EmailSigninActivity.class), USER_EMAIL);
        String link = resetLink();

        RestorePasswordActivity restore = openLink(link);
        type(restore, R.id.ed_pass, "Nueva2024x");
        // The two entries differ only in their last letter, so the save button's inner click view
        // must stay disabled.
        type(restore, R.id.ed_pass_confirm, "Nueva2024y");
        assertFalse("passwords that differ can't be saved",
                restore.findViewById(R.id.btn_save_password).findViewById(R.id.click_button).isEnabled());
        type(restore, R.id.ed_pass_confirm, "Nueva2024x");
        expectProcessEnd(() -> tap(restore.findViewById(R.id.btn_save_password)));

        assertNotNull(user.get("password"));
        // Once the new password is stored, the flag is removed from the account.
        assertNull(user.get("password_reset_required"));
        // After the exit, the next started activity must be the splash screen, the app's restart.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void alteredLinkIsRefused() {
        Map<String, Object> user = account(USER_PHONE, USER_EMAIL);
        user.put("password_reset_required", true);
        AppInfo.getInstance().load();
        askEmailCode(launch(EmailSigninActivity.class), USER_EMAIL);
        // Replacing the hex random parameter with zeros alters the link while keeping its shape.
        String link = resetLink().replaceAll("random=[0-9a-f]+", "random=000000");

        RestorePasswordActivity restore = openLink(link);
        type(restore, R.id.ed_pass, "Nueva2024x");
        type(restore, R.id.ed_pass_confirm, "Nueva2024x");
        tap(restore.findViewById(R.id.btn_save_password));
        dialogWithText("no es válido o ya expiró");
        assertNull(user.get("password"));
    }

    private String resetLink() {
        // Returns the link of the first outbox message that has one; the failure message lists the
        // whole outbox.
        for (Map<String, Object> m : backend.outbox()) if (m.get("link") != null) return (String) m.get("link");
        throw new AssertionError("no reset link was e-mailed: " + backend.outbox());
    }

    /** The user taps the link in the e-mail: it opens the app's SplashActivity, which hands over. */
    private RestorePasswordActivity openLink(String link) {
        // Adding the BROWSABLE category makes the lookup match what tapping the link in a browser
        // or mail app would find.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), opens.activityInfo.name);
        // The intent is pinned to the resolved activity, so Robolectric builds the same screen the
        // system chose.
        view.setClassName(RuntimeEnvironment.getApplication(), opens.activityInfo.name);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, view).setup();
        RestorePasswordActivity restore = next(RestorePasswordActivity.class);
        // the splash finished: the system ends it, and with it its own start-up
        if (splash.get().isFinishing()) splash.pause().stop().destroy();
        for (int i = 0; i < 40; i++) idle();
        assertNoActivityStarted();
        return restore;
    }

    /** Runs what ends the app's process (restartApp calls Runtime.exit) and waits until it did. */
    private void expectProcessEnd(Runnable r) {
        // The one-slot array lets the security manager record that an exit was attempted.
        boolean[] ended = new boolean[1];
        SecurityManager before = System.getSecurityManager();
        // Both checkPermission overloads allow everything, so only process exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission p) {
            }

            @Override
            public void checkPermission(java.security.Permission p, Object context) {
            }

            @Override
            public void checkExit(int status) {
                ended[0] = true;
                // Throwing stops Runtime.exit from ending the test JVM. The exit may run off this
                // thread, so the flag is also polled after r.run returns.
                throw new ProcessEnded();
            }
        });
        try {
            r.run();
            waitUntil("the app to end its process", () -> ended[0]);
        } catch (ProcessEnded expected) {
            // as the app meant
        } finally {
            // The previous manager is restored in every case, so later tests get normal exit
            // behaviour back.
            System.setSecurityManager(before);
        }
    }

    /**
     * A subtype of its own means the catch above takes only this exit signal, not other security
     * exceptions.
     */
    private static final class ProcessEnded extends SecurityException {
    }
}
