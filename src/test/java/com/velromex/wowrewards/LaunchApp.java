package com.velromex.wowrewards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the stand-in backend, launches the app from SplashActivity
 * under Robolectric and prints each screen it reaches with the texts it shows. Left out of the
 * test run (its name matches no test pattern); run it with -Dtest=LaunchApp.
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() {
        System.out.println("[app] stand-in backend on 127.0.0.1:" + backend.port());
        Activity screen = launch(SplashActivity.class);
        for (int n = 0; n < 10 && screen != null; n++) {
            print(screen);
            if (screen instanceof TutorialActivity) {
                System.out.println("[app] the user skips the tutorial");
                screen.findViewById(R.id.btn_skip).performClick();
            }
            screen = nextScreen();
        }
    }

    private Activity nextScreen() {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                } catch (ClassNotFoundException e) {
                    System.out.println("[app] started outside the app: " + next);
                }
            }
        }
        System.out.println("[app] no further screen");
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("[app] screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("[app]   " + text.replace('\n', ' '));
        }
    }
}
