package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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

    /** The shown dialog that has this text (a progress dialog may show beside it). */
    protected Dialog dialogWithText(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with \"" + text + "\"", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text))) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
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

    /** Types a four-digit code into the boxes of the code sheet (CodeVerificationDialogFragment). */
    protected static void enterCode(Dialog sheet, String code) {
        int[] boxes = {R.id.edit_text_c1, R.id.edit_text_c2, R.id.edit_text_c3, R.id.edit_text_c4};
        for (int i = 0; i < boxes.length; i++) ((TextView) sheet.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    /** A user on the e-mail screen asks for a code: the code sheet that opens. */
    protected Dialog askEmailCode(FragmentActivity screen, String email) {
        type(screen, R.id.edit_text_email, email);
        tap(screen.findViewById(R.id.btn_continue));
        Dialog sheet = fragmentDialog(screen, "ConfirmCodeDialogFragment");
        // the user reads the sheet's "code sent" note before typing
        waitForText(sheet, string(R.string.code_sent_successfully));
        return sheet;
    }

    /** Answers the location permission the screen asked for. */
    protected void answerLocation(Activity profile, int answer) {
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        waitUntil("the location question", () -> (asked[0] = shadowOf(profile).getLastRequestedPermission()) != null);
        int[] results = new int[asked[0].requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        // the system's permission screen the request opened closes with the answer
        android.content.Intent screen = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (screen != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(screen.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        profile.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions, results);
        idle();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0].requestedPermissions[0]);
    }

    /** The screen (navigation destination) MainActivity shows, once it is this one. */
    protected void waitForDestination(Activity main, int destination) {
        waitUntil("destination " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(destination),
                () -> androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment)
                        .getCurrentDestination().getId() == destination);
    }

    /** Nothing new started: the user stays where he is. */
    protected static void assertNoActivityStarted() {
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }
}
