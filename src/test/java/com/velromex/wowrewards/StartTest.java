package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.ui.tutorial.TutorialActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;

/** J1: the app's start from the launcher. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallGoesThroughTheTutorialToSignIn() {
        launch(SplashActivity.class);
        TutorialActivity tutorial = next(TutorialActivity.class);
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
        assertEquals(backend.store().userByEmail(USER_EMAIL).get("id"),
                backend.store().userByToken(AppInfo.getInstance().token()).get("id"));
        assertTrue(!main.isFinishing());
    }
}
