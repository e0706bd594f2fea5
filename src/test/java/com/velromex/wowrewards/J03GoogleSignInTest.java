/*
 * Follows one new user through Google sign-in to the home screen, playing each screen in the order
 * the app opens it: the Google screen, the profile form, the code channel dialog, code
 * verification, the terms dialog and the location question. Robolectric does not pass activity
 * results back on its own, so each is fed back with receiveResult once its screen has finished.
 * The end state is read from the backend store, where the account must hold the google id, the
 * cellphone, a verified phone and an ISO birthdate.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInStandInActivity;
import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.CodeVerificationActivity;
import com.velromex.wowrewards.ui.signin.RegisterProfileActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/**
 * J3: sign in with Google: a new user completes the profile (J9) with a phone checked by a code
 * (SelectPhoneTypeDialogFragment → CodeVerificationActivity), accepts the terms and goes home.
 */
public class J03GoogleSignInTest extends SignInSteps {

    @Test
    public void newGoogleUserGivesAVerifiedPhoneAndGoesHome() {
        SigninActivity signin = openSignin();
        signin.findViewById(R.id.content_signin_main).findViewById(R.id.btn_other_methods).performClick();
        idle();
        signin.findViewById(R.id.btn_google).performClick();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The one-slot array lets the lambda keep the intent the app started for a result; the
        // wait ends as soon as that intent exists.
        waitUntil("the Google sign-in screen", () -> (asked[0] = shadowOf(signin).getNextStartedActivityForResult()) != null);
        next(GoogleSignInStandInActivity.class); // the same screen, as the app started it
        // The Google screen is built from the very intent the app sent, so it sees the same
        // request. Its result code and data are then handed back to the sign-in screen.
        GoogleSignInStandInActivity google = Robolectric.buildActivity(GoogleSignInStandInActivity.class, asked[0].intent).setup().get();
        waitUntil("the Google account", google::isFinishing);
        shadowOf(signin).receiveResult(asked[0].intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());

        RegisterProfileActivity profile = next(RegisterProfileActivity.class);
        // This is the store's user record itself, since the cellphone, phone_verified and
        // birthdate asserted on it at the end are only written after this point.
        Map<String, Object> user = backend.store().userByEmail("carla.ruiz@example.com");
        assertEquals("g-2001", user.get("google_id"));
        assertEquals(LoginTypeEnum.GOOGLE, AppInfo.getInstance().getLoginType());
        // the user lets the app use what Google shared
        tapText(shownDialog().getWindow().getDecorView(), string(R.string.lbl_continue));
        idle();
        assertEquals("Carla", ((TextView) profile.findViewById(R.id.edit_text_name)).getText().toString());
        // Once the shared data is used, the e-mail field comes disabled.
        assertFalse(profile.findViewById(R.id.edit_text_email).isEnabled());

        type(profile, R.id.edit_text_phone, "5533334444");
        type(profile, R.id.edit_text_date, "02-02-1995");
        tap(profile.findViewById(R.id.btn_continue));
        // The same fragment tag is looked up for the SMS or WhatsApp choice here and for the terms
        // dialog later, so which dialog appears depends on the step reached.
        Dialog channel = fragmentDialog(profile, "ConfirmCodeDialogFragment");
        channel.findViewById(R.id.btn_sms).performClick();
        CodeVerificationActivity verify = next(CodeVerificationActivity.class);
        // The code is looked up under the full number: the ten typed digits with the +52 prefix.
        enterCode(verify, backend.lastCode("+525533334444"));
        tap(verify.findViewById(R.id.btn_continue));
        waitUntil("the phone checked", verify::isFinishing);
        shadowOf(profile).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());

        Dialog terms = fragmentDialog(profile, "ConfirmCodeDialogFragment");
        tap(terms.findViewById(R.id.btn_continue));
        // Refusing location still lets the new user reach the home screen.
        answerLocation(profile, PackageManager.PERMISSION_DENIED);
        next(MainActivity.class);

        assertEquals("5533334444", user.get("cellphone"));
        assertEquals(true, user.get("phone_verified"));
        assertEquals("1995-02-02", user.get("birthdate"));
        assertNotNull(backend.store().userByPhone("52", "5533334444"));
    }
}
