package com.velromex.wowrewards;

import static org.junit.Assert.assertTrue;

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
}
