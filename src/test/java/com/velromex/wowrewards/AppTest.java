package com.velromex.wowrewards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.velromex.wowrewards.constants.Config;

import standin.backend.Backend;

/**
 * Base of the app's tests: a fresh stand-in backend on Config's port for each test, and the means
 * to drive the app's own screens from SplashActivity under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (Boolean.getBoolean("test.log")) {
            ShadowLog.stream = System.out;
        }
        int port = Integer.getInteger("test.backend.port", Backend.DEFAULT_PORT);
        if (port != Backend.DEFAULT_PORT) {
            // a second build beside the first: the same settings on another port
            for (java.lang.reflect.Field f : Config.class.getFields()) {
                if (f.getType() == String.class && f.get(null) != null) {
                    f.set(null, ((String) f.get(null)).replace(":" + Backend.DEFAULT_PORT + "/", ":" + port + "/"));
                }
            }
            System.setProperty("standin.backend", "http://127.0.0.1:" + port);
        }
        backend = Backend.start(port).verbose(Boolean.getBoolean("test.log"));
        // the user allows notifications when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        backend.stop();
    }

    /** Creates, starts and resumes an activity as the system would for this intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        // frames come as the main looper's clock advances, one each 16 ms, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // the window manager tells the app its window is shown (animations wait for that)
        if (c.get().getWindow().getDecorView().getViewRootImpl() != null) {
            c.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        }
        idle();
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs what is due on the main looper and lets 50 ms of its clock pass (animations, delays). */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // as on a device, a finished activity goes on to be destroyed
        for (ActivityController<?> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing()) {
                controllers.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    /** Idles the main looper until the condition holds, waiting for the HTTP worker threads; bounded. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        fail("timed out waiting for " + what + (dialog != null && dialog.isShowing()
                ? "; a dialog shows: " + texts(dialog.getWindow().getDecorView()) : ""));
    }

    /** Waits for the next activity the app starts, and launches it with the app's intent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getName() + " but the app started " + started[0].getComponent().getClassName());
        }
        return launch(expected, started[0]);
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
