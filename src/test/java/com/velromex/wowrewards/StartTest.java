/*
 * Robolectric tests of the app's start from SplashActivity. One pages a fresh install through the
 * tutorial to sign-in, one opens MainActivity with a saved session, and one has the order-options
 * request fail and checks that it is shown and asked again only on retry. Each test sets up the
 * inherited backend before launching the splash, then checks the next activity, the AppInfo state
 * or the backend's store.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.ui.tutorial.TutorialActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** J1: the app's start from the launcher. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallGoesThroughTheTutorialToSignIn() {
        launch(SplashActivity.class);
        TutorialActivity tutorial = next(TutorialActivity.class);
        // Three taps on fb_next, each followed by idle(), page through the tutorial before
        // SigninActivity is expected.
        for (int page = 0; page < 3; page++) {
            tutorial.findViewById(R.id.fb_next).performClick();
            idle();
        }
        next(SigninActivity.class);
        assertTrue(AppInfo.getInstance().isInstalled());
    }

    @Test
    public void signedInUserGoesFromSplashToHome() {
        MainActivity main = startSignedIn();
        // Splash read the session the sign-in saved: the backend's token and the user
        assertTrue(AppInfo.getInstance().isLogined());
        assertEquals(USER_EMAIL, AppInfo.getInstance().user().email());
        // Both look-ups must give the same id, so the token AppInfo kept belongs to the USER_EMAIL
        // account.
        assertEquals(backend.store().userByEmail(USER_EMAIL).get("id"),
                backend.store().userByToken(AppInfo.getInstance().token()).get("id"));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void orderOptionsThatCantBeLoadedAreOfferedAgainNotAskedWithoutEnd() {
        account(USER_PHONE, USER_EMAIL);
        signInWithPhone(USER_PHONE);
        // Takes the activity started by the sign-in off the shadow's queue, so it is not mistaken
        // for what the splash starts.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        int[] asked = {0};
        // Every order_options request is counted and answered 500, and the splash's message must
        // end with that text.
        backend.route("GET", "/api/*/wow/order_options", r -> {
            asked[0]++;
            return Backend.Resp.fail(500, "Servicio no disponible");
        });
        launch(SplashActivity.class);
        assertTrue(shownMessage(), shownMessage().endsWith("Servicio no disponible"));
        // The count still at 1 after twenty idle rounds shows the failure is not retried on its
        // own; only the retry tap brings the second request.
        for (int i = 0; i < 20; i++) idle();
        assertEquals(1, asked[0]);
        tapText(messageDialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.lbl_retry));
        waitUntil("the options asked again", () -> asked[0] == 2);
    }
}
