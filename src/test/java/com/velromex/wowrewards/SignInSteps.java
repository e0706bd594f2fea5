package com.velromex.wowrewards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Steps the sign-in jobs' tests share (J2–J12, J18, J67–J70). */
abstract class SignInSteps extends AppTest {

    /** A fresh start of the installed app (tutorial seen, nobody signed in): Splash → SigninActivity. */
    protected SigninActivity openSignin() {
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        launch(SplashActivity.class);
        return next(SigninActivity.class);
    }

    /** The newest message in the backend's outbox. */
    protected Map<String, Object> lastMessage() {
        List<Map<String, Object>> out = backend.outbox();
        assertTrue("the backend sent nothing", !out.isEmpty());
        return out.get(out.size() - 1);
    }

    /** The dialog (or bottom sheet) on top, which must show. */
    protected static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shows", d);
        assertTrue("the latest dialog is closed", d.isShowing());
        return d;
    }

    /** The dialog of the DialogFragment shown under this tag. */
    protected Dialog fragmentDialog(FragmentActivity activity, String tag) {
        Fragment[] f = new Fragment[1];
        waitUntil("the " + tag + " sheet", () -> (f[0] = activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && ((DialogFragment) f[0]).getDialog() != null && ((DialogFragment) f[0]).getDialog().isShowing());
        return ((DialogFragment) f[0]).getDialog();
    }

    /** Taps the view with this text (a button label) in the tree, or its clickable parent. */
    protected static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** Waits until the screen shows this text (a snackbar, an error line). */
    protected void waitForText(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(),
                () -> texts(a).stream().anyMatch(t -> t.contains(text)));
    }

    protected void waitForText(Dialog d, String text) {
        waitUntil("\"" + text + "\" in the dialog", () -> texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)));
    }

    /** Nothing new started: the user stays where he is. */
    protected static void assertNoActivityStarted() {
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }
}
