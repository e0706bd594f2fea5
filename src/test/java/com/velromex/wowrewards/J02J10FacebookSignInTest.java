/*
 * Drives the Facebook path of the sign-in screen against the in-test backend, whose store each
 * test seeds first. The social_device entry names the Facebook account the device hands over, and
 * account(...) creates a user. The facebook helper opens the other-methods panel and taps
 * Facebook. Each test then follows the screens the app starts and checks the backend store,
 * AppInfo or Session, covering going home, being asked for an e-mail and then the profile, shared
 * profile fields, and a refused e-mail.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.RegisterProfileActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.signup.registration.RegisterFacebookEmail;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;

import java.util.Map;

/** J2: sign in with Facebook; J10: give an e-mail after a Facebook sign-in without one. */
public class J02J10FacebookSignInTest extends SignInSteps {

    @Test
    public void facebookAccountOfAnExistingUserSignsIn() {
        // the Facebook account on the device is the seed's fb-1001 (ana.lopez@example.com)
        Map<String, Object> user = account("5511112222", "ana.lopez@example.com");
        SigninActivity signin = openSignin();
        facebook(signin);
        next(MainActivity.class);

        // The session token the app kept must resolve on the backend to the seeded user's id, so
        // the sign-in was made for that very account.
        assertEquals(user.get("id"), backend.store().userByToken(AppInfo.getInstance().token()).get("id"));
        assertEquals("fb-1001", user.get("facebook_id"));
        assertEquals(LoginTypeEnum.FACEBOOK, AppInfo.getInstance().getLoginType());
    }

    @Test
    public void facebookAccountWithoutEmailIsAskedForOne() {
        // Pointing the device at this account sends the sign-in to the ask-for-e-mail screen
        // instead of home.
        backend.store().map("social_device").put("facebook", "fb-1002");
        SigninActivity signin = openSignin();
        facebook(signin);
        RegisterFacebookEmail ask = next(RegisterFacebookEmail.class);

        // Continuing with the field still empty must show the enter-e-mail message rather than
        // leave the screen.
        ask.findViewById(R.id.btn_continue).performClick();
        assertEquals(string(R.string.msg_enter_email), ((TextView) ask.findViewById(R.id.txt_error)).getText().toString());
        type(ask, R.id.txt_email, "luis.perez@example.com");
        ask.findViewById(R.id.btn_continue).performClick();
        waitUntil("the e-mail saved", ask::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        // The ask screen only finishes with RESULT_OK. Robolectric does not deliver that result to
        // the sign-in screen by itself, so it is handed back here to let the flow go on.
        shadowOf(signin).receiveResult(ask.getIntent(), Activity.RESULT_OK, null);

        // a new user (no phone yet) completes the profile, with what Facebook shared
        RegisterProfileActivity profile = next(RegisterProfileActivity.class);
        assertEquals("luis.perez@example.com", backend.store().userByEmail("luis.perez@example.com").get("email"));
        // Continue on the dialog over the profile is what fills the name and e-mail fields checked
        // next.
        tapText(shownDialog().getWindow().getDecorView(), string(R.string.lbl_continue));
        idle();
        assertEquals("Luis", ((TextView) profile.findViewById(R.id.edit_text_name)).getText().toString());
        assertEquals("luis.perez@example.com", ((TextView) profile.findViewById(R.id.edit_text_email)).getText().toString());
        assertTrue(AppInfo.getInstance().isLogined());
    }

    @Test
    public void facebookSharesNameEmailAndBirthday() {
        // The seeded account carries first and last name, e-mail and a birthday in month/day/year
        // form, and is then made the device's account, so each field can be traced into Session.
        backend.store().seedList("social_accounts").add(Map.of("provider", "facebook", "id", "fb-3003", "name", "Marta Gil",
                "first_name", "Marta", "last_name", "Gil", "email", "marta.gil@example.org", "birthday", "07/21/1985"));
        backend.store().map("social_device").put("facebook", "fb-3003");
        facebook(openSignin());
        next(RegisterProfileActivity.class);
        // the Graph "me" answer reached the app
        assertEquals("Marta", Session.getInstance().firstName());
        assertEquals("Gil", Session.getInstance().lastName());
        assertEquals("marta.gil@example.org", Session.getInstance().email());
        assertEquals("07/21/1985", Session.getInstance().birthday());
    }

    @Test
    public void emailOfAnotherAccountIsRefused() {
        account(USER_PHONE, USER_EMAIL);
        backend.store().map("social_device").put("facebook", "fb-1002");
        SigninActivity signin = openSignin();
        facebook(signin);
        RegisterFacebookEmail ask = next(RegisterFacebookEmail.class);
        type(ask, R.id.txt_email, USER_EMAIL);
        ask.findViewById(R.id.btn_continue).performClick();
        waitForText(ask, string(R.string.email_already_used));
        // The screen stays open after the refusal, so another address can be entered.
        assertTrue(!ask.isFinishing());
    }

    /** Other methods → Facebook: the stand-in signs in the device's account, then auth/facebook. */
    private void facebook(SigninActivity signin) {
        // The main looper is run after the first tap so the work it queued is done before the
        // Facebook button is tapped.
        signin.findViewById(R.id.content_signin_main).findViewById(R.id.btn_other_methods).performClick();
        idle();
        signin.findViewById(R.id.btn_facebook).performClick();
    }
}
