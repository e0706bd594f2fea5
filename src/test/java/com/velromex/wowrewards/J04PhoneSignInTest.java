/*
 * Covers phone sign-in and the rules of the four-box one-time code. Most tests seed an account,
 * then reach the code screen from the sign-in screen or through launchPhone, which loads AppInfo
 * and marks the app installed first. Codes are read back from the backend, so a test can enter the
 * real code or one sure to differ. The checks cover the message's channel and recipient, the
 * session token, the login error log, the guard against an incomplete code, the length gate on the
 * buttons, SMS consent filling the boxes and cleanup of an autofilled +1 number.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.CodeVerificationActivity;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Map;

/** J4: sign in with a phone number and a one-time code (SMS or WhatsApp); the code's rules. */
public class J04PhoneSignInTest extends SignInSteps {

    @Test
    public void signsInWithPhoneAndWhatsappCodeFromSplash() {
        Map<String, Object> user = account(USER_PHONE, USER_EMAIL);
        // The device and model codes are set before the app starts, so the sign-in can report
        // them; last_device at the end is checked against the name derived from them.
        ShadowBuild.setDevice("o1q");
        ShadowBuild.setModel("SM-G991U1");
        SigninActivity signin = openSignin();
        signin.findViewById(R.id.btn_login).performClick();
        PhoneSigninActivity phone = next(PhoneSigninActivity.class);
        type(phone, R.id.edit_text_phone, USER_PHONE);
        phone.findViewById(R.id.btn_register_whatsapp).performClick();
        CodeVerificationActivity verify = next(CodeVerificationActivity.class);

        Map<String, Object> sent = lastMessage();
        assertEquals("whatsapp", sent.get("channel"));
        // The ten typed digits go out with the +52 country prefix.
        assertEquals("+52" + USER_PHONE, sent.get("to"));
        enterCode(verify, (String) sent.get("code"));
        tap(verify.findViewById(R.id.btn_continue));
        next(MainActivity.class);

        assertEquals(user.get("id"), backend.store().userByToken(AppInfo.getInstance().token()).get("id"));
        assertTrue(AppInfo.getInstance().isLogined());
        // the device's market name from the device-name library's database, not the raw model
        assertEquals("Galaxy S21 5G", user.get("last_device"));
    }

    @Test
    public void wrongCodeIsRefusedAndLoggedThenTheSentCodeSignsIn() {
        account(USER_PHONE, USER_EMAIL);
        CodeVerificationActivity verify = askCode();
        String code = backend.lastCode("+52" + USER_PHONE);
        // This picks a code sure to differ from the one sent: 0000, or 1111 if 0000 happens to be
        // the real code.
        enterCode(verify, code.equals("0000") ? "1111" : "0000");
        tap(verify.findViewById(R.id.btn_continue));
        waitForText(verify, "El código es incorrecto o ya expiró.");
        assertNoActivityStarted();
        assertFalse(AppInfo.getInstance().isLogined());
        // the failed try goes to the backend's login error log
        waitUntil("the login error log", () -> backend.store().logs.stream()
                .anyMatch(l -> String.valueOf(l.get("path")).endsWith("login_error_log.php")));

        // The real code still signs in after a failed try, so a wrong entry does not use it up.
        enterCode(verify, code);
        tap(verify.findViewById(R.id.btn_continue));
        next(MainActivity.class);
    }

    @Test
    public void incompleteCodeIsNotSent() {
        account(USER_PHONE, USER_EMAIL);
        CodeVerificationActivity verify = askCode();
        type(verify, R.id.edit_text_c1, "1");
        type(verify, R.id.edit_text_c2, "2");
        type(verify, R.id.edit_text_c3, "3");
        ((android.widget.TextView) verify.findViewById(R.id.edit_text_c4)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        waitForText(verify, string(R.string.lbl_please_enter_verification_code));
        // no sign-in was asked of the backend
        assertTrue(backend.store().sessions.isEmpty());
        assertNoActivityStarted();
    }

    @Test
    public void shortPhoneNumberOffersNoWayOn() {
        PhoneSigninActivity phone = launchPhone();
        // Nine digits keep the channel buttons hidden, and the tenth digit makes them appear.
        type(phone, R.id.edit_text_phone, "551234567");
        assertEquals(View.GONE, phone.findViewById(R.id.container_buttons).getVisibility());
        type(phone, R.id.edit_text_phone, "5512345678");
        assertEquals(View.VISIBLE, phone.findViewById(R.id.container_buttons).getVisibility());
    }

    @Test
    public void smsConsentFillsTheCode() {
        account(USER_PHONE, USER_EMAIL);
        CodeVerificationActivity verify = askCode();
        Map<String, Object> sms = lastMessage();

        shareSms(verify, (String) sms.get("text"));
        idle();
        // Taking the consent screen off the queue of started activities keeps later
        // started-activity checks from seeing it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the consent screen, done

        String code = (String) sms.get("code");
        // Boxes one and four are compared with characters 0 and 3 of the code, which covers both
        // ends of the four boxes.
        assertEquals(code.substring(0, 1), text(verify, R.id.edit_text_c1));
        assertEquals(code.substring(3, 4), text(verify, R.id.edit_text_c4));
        tap(verify.findViewById(R.id.btn_continue));
        next(MainActivity.class);
    }

    @Test
    public void autofilledNumberWithPlusOneIsCleaned() {
        PhoneSigninActivity phone = launchPhone();
        type(phone, R.id.edit_text_phone, "+1 (555) 123-4567");
        // The +1 prefix, the spaces, the brackets and the dash are removed, leaving the ten digits
        // 5551234567.
        assertEquals("5551234567", text(phone, R.id.edit_text_phone));
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private PhoneSigninActivity launchPhone() {
        // The saved app state is loaded and the app marked installed, so the phone screen can be
        // launched directly.
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        return launch(PhoneSigninActivity.class);
    }

    /** The user types the phone and asks for an SMS code: the code screen. */
    private CodeVerificationActivity askCode() {
        PhoneSigninActivity phone = launchPhone();
        type(phone, R.id.edit_text_phone, USER_PHONE);
        phone.findViewById(R.id.btn_register_sms).performClick();
        CodeVerificationActivity verify = next(CodeVerificationActivity.class);
        // A code must exist on the backend for the full +52 number before the test goes on.
        assertNotNull(backend.lastCode("+52" + USER_PHONE));
        return verify;
    }
}
