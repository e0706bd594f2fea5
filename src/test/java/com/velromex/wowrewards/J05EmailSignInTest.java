/*
 * Exercises e-mail sign-in. askEmailCode types the address and asks for a code, which opens a
 * sheet dialog with the code boxes, and the code is read back from the backend by recipient. After
 * the right code the app goes home, or it sends a returning user whose account lacks a birthdate
 * or a verified phone to the profile form and marks registration incomplete. Other tests cover a
 * wrong code, an unknown address, a malformed one and SMS consent.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.EmailSigninActivity;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.signin.RegisterProfileActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J5: sign in with an e-mail and a one-time code; the branches of the sign-in chain. */
public class J05EmailSignInTest extends SignInSteps {

    @Test
    public void signsInWithEmailCodeFromSplash() {
        Map<String, Object> user = account(USER_PHONE, USER_EMAIL);
        SigninActivity signin = openSignin();
        signin.findViewById(R.id.btn_email_login).performClick();
        EmailSigninActivity email = next(EmailSigninActivity.class);
        Dialog sheet = askEmailCode(email, USER_EMAIL);

        Map<String, Object> sent = lastMessage();
        assertEquals("email", sent.get("channel"));
        assertEquals(USER_EMAIL, sent.get("to"));
        // The code is typed into the sheet dialog, not the activity, so code entry and Continue
        // both target the dialog's views.
        enterCode(sheet, (String) sent.get("code"));
        tap(sheet.findViewById(R.id.btn_continue));
        next(MainActivity.class);
        assertEquals(user.get("id"), backend.store().userByToken(AppInfo.getInstance().token()).get("id"));
        assertEquals(LoginTypeEnum.EMAIL, AppInfo.getInstance().getLoginType());
    }

    @Test
    public void wrongCodeShowsInTheSheet() {
        account(USER_PHONE, USER_EMAIL);
        EmailSigninActivity email = emailScreen();
        Dialog sheet = askEmailCode(email, USER_EMAIL);
        // This picks a code sure to differ from the one sent: 1234, or 4321 if 1234 is the real
        // one.
        enterCode(sheet, backend.lastCode(USER_EMAIL).equals("1234") ? "4321" : "1234");
        tap(sheet.findViewById(R.id.btn_continue));
        waitForText(sheet, "El código es incorrecto o ya expiró.");
        // The sheet stays open after the refusal, so the code can be entered again.
        assertTrue(sheet.isShowing());
        assertFalse(AppInfo.getInstance().isLogined());
        assertNoActivityStarted();
    }

    @Test
    public void unknownEmailIsOfferedAPhoneSignUp() {
        EmailSigninActivity email = emailScreen();
        type(email, R.id.edit_text_email, "nadie@example.com");
        tap(email.findViewById(R.id.btn_continue));
        // The not-registered dialog is found by its message, and its sign-up button by its label.
        tapText(dialogWithText(string(R.string.the_mail_is_not_registered)).getWindow().getDecorView(),
                string(R.string.no_register_sign_up));
        next(PhoneSigninActivity.class);
        // An empty outbox shows that no code was sent to an address the backend does not know.
        assertTrue("no code went out", backend.outbox().isEmpty());
    }

    @Test
    public void malformedEmailOffersNoWayOn() {
        EmailSigninActivity email = emailScreen();
        // An address ending in @ with no domain leaves the buttons hidden.
        type(email, R.id.edit_text_email, "maria.garcia@");
        assertEquals(android.view.View.GONE, email.findViewById(R.id.container_buttons).getVisibility());
    }

    @Test
    public void chainSendsAnAccountWithoutBirthdateToTheProfile() {
        Map<String, Object> user = account(USER_PHONE, USER_EMAIL);
        // An empty birthdate on the seeded account is what sends this sign-in to the profile
        // instead of home.
        user.put("birthdate", "");
        EmailSigninActivity email = emailScreen();
        Dialog sheet = askEmailCode(email, USER_EMAIL);
        enterCode(sheet, backend.lastCode(USER_EMAIL));
        tap(sheet.findViewById(R.id.btn_continue));
        RegisterProfileActivity profile = next(RegisterProfileActivity.class);
        // a returning user: his data is there, the e-mail he signed in with is locked
        assertFalse(profile.getIntent().getBooleanExtra("is-new-user", true));
        assertEquals("María", ((TextView) profile.findViewById(R.id.edit_text_name)).getText().toString());
        assertFalse(profile.findViewById(R.id.edit_text_email).isEnabled());
        assertTrue(AppInfo.getInstance().isRegisterIncomplete());
    }

    @Test
    public void chainSendsAnUnverifiedPhoneToTheProfile() {
        Map<String, Object> user = account(USER_PHONE, USER_EMAIL);
        // An unverified phone leads to the same profile detour as a missing birthdate.
        user.put("phone_verified", false);
        EmailSigninActivity email = emailScreen();
        Dialog sheet = askEmailCode(email, USER_EMAIL);
        enterCode(sheet, backend.lastCode(USER_EMAIL));
        tap(sheet.findViewById(R.id.btn_continue));
        next(RegisterProfileActivity.class);
        assertTrue(AppInfo.getInstance().isRegisterIncomplete());
    }

    @Test
    public void smsConsentFillsTheSheet() {
        account(USER_PHONE, USER_EMAIL);
        EmailSigninActivity email = emailScreen();
        Dialog sheet = askEmailCode(email, USER_EMAIL);
        String code = backend.lastCode(USER_EMAIL);

        // Consent is handed to the e-mail screen, the activity hosting the sheet, with the code
        // inside an SMS-like text.
        shareSms(email, "Tu codigo WOW es " + code);
        idle();
        // Taking the consent screen off the queue keeps later started-activity checks from seeing
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the consent screen, done
        assertEquals(code.substring(0, 1), ((TextView) sheet.findViewById(R.id.edit_text_c1)).getText().toString());
        assertEquals(code.substring(3, 4), ((TextView) sheet.findViewById(R.id.edit_text_c4)).getText().toString());
        tap(sheet.findViewById(R.id.btn_continue));
        next(MainActivity.class);
    }

    private EmailSigninActivity emailScreen() {
        // The saved app state is loaded and the app marked installed, so the e-mail screen can be
        // launched directly.
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        return launch(EmailSigninActivity.class);
    }
}
