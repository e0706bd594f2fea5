/*
 * Covers signing up with a new phone and what follows. signUp types NEW_PHONE, asks for an SMS
 * code, checks the message speaks of creating an account, enters the code and lands on the profile
 * form flagged as a new user. signUpFromPhoneScreen opens the phone screen directly first. Tests
 * then fill the form and accept the terms and the location question, or run into a taken e-mail,
 * or back out. Each checks the backend store, AppInfo flags and the screen reached.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.PackageManager;

import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.signin.CodeVerificationActivity;
import com.velromex.wowrewards.ui.signin.EmailSigninActivity;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.signin.RegisterProfileActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;
import standin.device.StandInFusedLocation;
import standin.device.StandInGeocoder;

/**
 * J8: sign up with a new phone; J9: complete the profile after signing up; J11: cancel an
 * unfinished sign-up.
 */
public class J08J09J11SignUpTest extends SignInSteps {

    /**
     * No seeded account uses this number, so the code sign-in creates a new account.
     */
    static final String NEW_PHONE = "5598765432";

    @Test
    public void newPhoneSignsUpWithItsCode() {
        SigninActivity signin = openSignin();
        signin.findViewById(R.id.btn_login).performClick();
        RegisterProfileActivity profile = signUp(next(PhoneSigninActivity.class));

        // The backend looks phones up by country code 52 and the ten local digits.
        Map<String, Object> user = backend.store().userByPhone("52", NEW_PHONE);
        assertNotNull("the backend made the account", user);
        assertEquals(true, user.get("phone_verified"));
        // The account exists, but registration counts as incomplete until the profile form is
        // done.
        assertTrue(AppInfo.getInstance().isRegisterIncomplete());
        assertEquals(LoginTypeEnum.PHONE, AppInfo.getInstance().getLoginType());
        // the phone came with the sign-up, the rest is asked for
        assertEquals(NEW_PHONE, ((android.widget.TextView) profile.findViewById(R.id.edit_text_phone)).getText().toString());
        assertEquals("", ((android.widget.TextView) profile.findViewById(R.id.edit_text_name)).getText().toString());

        // the user leaves the profile unfinished: the next start asks for it again
        launch(SplashActivity.class);
        next(RegisterProfileActivity.class);
    }

    @Test
    public void completesTheProfileAcceptsTheTermsAndGoesHome() {
        RegisterProfileActivity profile = signUpFromPhoneScreen();
        // The birthdate is typed day-month-year, and the backend must store it as 1988-08-21.
        fill(profile, "Jorge", "Hernández", "jorge.hdz@example.com", "21-08-1988");
        tap(profile.findViewById(R.id.btn_continue));

        // a new user accepts the terms, then is asked for the location (refused here)
        Dialog terms = fragmentDialog(profile, "ConfirmCodeDialogFragment");
        tap(terms.findViewById(R.id.btn_continue));
        answerLocation(profile, PackageManager.PERMISSION_DENIED);
        next(MainActivity.class);

        Map<String, Object> user = backend.store().userByPhone("52", NEW_PHONE);
        assertEquals("Jorge", user.get("name"));
        assertEquals("Hernández", user.get("lastname"));
        assertEquals("jorge.hdz@example.com", user.get("email"));
        assertEquals("1988-08-21", user.get("birthdate"));
        assertFalse(AppInfo.getInstance().isRegisterIncomplete());
        // A completed sign-up sets the flag for showing the registration-done dialog.
        assertTrue(AppInfo.getInstance().isShowDialogRegisterDone());
    }

    @Test
    @Config(shadows = {StandInFusedLocation.class, StandInGeocoder.class})
    public void allowedLocationGivesTheNewUserAnAddress() {
        RegisterProfileActivity profile = signUpFromPhoneScreen();
        fill(profile, "Jorge", "Hernández", "jorge.hdz@example.com", "21-08-1988");
        tap(profile.findViewById(R.id.btn_continue));
        tap(fragmentDialog(profile, "ConfirmCodeDialogFragment").findViewById(R.id.btn_continue));
        // the device is on Paseo de la Reforma, and the user lets the app read where
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.4285);
        here.setLongitude(-99.1650);
        here.setTime(System.currentTimeMillis());
        // The position is placed on the LocationManager before permission is granted, so a fix
        // exists when the app reads it.
        shadowOf((LocationManager) profile.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        answerLocation(profile, PackageManager.PERMISSION_GRANTED);
        next(MainActivity.class);

        Map<String, Object> user = backend.store().userByPhone("52", NEW_PHONE);
        // The store's id for the user keys both its addresses and its order options.
        java.util.List<Map<String, Object>> addresses = backend.store().addressesOf(standin.backend.Store.id(user));
        assertEquals(1, addresses.size());
        assertEquals(true, addresses.get(0).get("automatic_address"));
        assertTrue(String.valueOf(addresses.get(0).get("address")).contains("Reforma"));
        // The automatic address must also become the address selected in the user's order options.
        assertEquals(addresses.get(0).get("id"), backend.store().orderOptionsOf(standin.backend.Store.id(user)).get("address_id"));
    }

    @Test
    public void shortNameOrWrongEmailKeepsContinueOff() {
        RegisterProfileActivity profile = signUpFromPhoneScreen();
        // Each fill breaks one rule while the rest stay valid: a two-letter name, an e-mail with
        // no top-level domain, a date with slashes. Only the last, fully valid fill enables
        // Continue.
        fill(profile, "Jo", "Hernández", "jorge.hdz@example.com", "21-08-1988");
        assertFalse(profile.findViewById(R.id.btn_continue).findViewById(R.id.click_button).isEnabled());
        fill(profile, "Jorge", "Hernández", "jorge.hdz@example", "21-08-1988");
        assertFalse(profile.findViewById(R.id.btn_continue).findViewById(R.id.click_button).isEnabled());
        fill(profile, "Jorge", "Hernández", "jorge.hdz@example.com", "21/08/1988");
        assertFalse(profile.findViewById(R.id.btn_continue).findViewById(R.id.click_button).isEnabled());
        fill(profile, "Jorge", "Hernández", "jorge.hdz@example.com", "21-08-1988");
        assertTrue(profile.findViewById(R.id.btn_continue).findViewById(R.id.click_button).isEnabled());
    }

    @Test
    public void emailOfAnotherAccountEndsTheSignUpForEmailSignIn() {
        account(USER_PHONE, USER_EMAIL);
        RegisterProfileActivity profile = signUpFromPhoneScreen();
        fill(profile, "Jorge", "Hernández", USER_EMAIL, "21-08-1988");
        tap(profile.findViewById(R.id.btn_continue));

        // The taken e-mail opens its own dialog in place of the terms.
        Dialog taken = fragmentDialog(profile, "EmailAlreadyRegisteredDialog");
        tap(taken.findViewById(R.id.btn_continue));
        next(EmailSigninActivity.class);
        // Continuing removes the new unfinished account and its login, while the existing account
        // stays.
        assertNull("the unfinished account is gone", backend.store().userByPhone("52", NEW_PHONE));
        assertNotNull(backend.store().userByEmail(USER_EMAIL));
        assertFalse(AppInfo.getInstance().isLogined());
    }

    @Test
    public void backCancelsTheUnfinishedSignUp() {
        RegisterProfileActivity profile = signUpFromPhoneScreen();
        // Back asks for confirmation first, and its Continue button is what cancels the sign-up.
        profile.onBackPressed();
        idle();
        tapText(shownDialog().getWindow().getDecorView(), string(R.string.lbl_continue));
        next(SigninActivity.class);
        // Cancelling deletes the account, and the backend is left with no sessions.
        assertNull(backend.store().userByPhone("52", NEW_PHONE));
        assertTrue(backend.store().sessions.isEmpty());
        assertFalse(AppInfo.getInstance().isLogined());
    }

    // ---- steps ---------------------------------------------------------------------------

    private RegisterProfileActivity signUpFromPhoneScreen() {
        // The saved app state is loaded and the app marked installed, so the phone screen can be
        // launched directly.
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        return signUp(launch(PhoneSigninActivity.class));
    }

    /** On the phone screen: the new number, its SMS code, and the profile screen it leads to. */
    private RegisterProfileActivity signUp(PhoneSigninActivity phone) {
        type(phone, R.id.edit_text_phone, NEW_PHONE);
        phone.findViewById(R.id.btn_register_sms).performClick();
        CodeVerificationActivity verify = next(CodeVerificationActivity.class);
        // The SMS wording about creating an account shows that the backend treated the number as
        // new.
        assertTrue(String.valueOf(lastMessage().get("text")).contains("crear tu cuenta"));
        enterCode(verify, backend.lastCode("+52" + NEW_PHONE));
        tap(verify.findViewById(R.id.btn_continue));
        RegisterProfileActivity profile = next(RegisterProfileActivity.class);
        // The default passed here is false, so reading true proves the extra was set.
        assertTrue(profile.getIntent().getBooleanExtra("is-new-user", false));
        return profile;
    }

    /**
     * Each call sets all four fields, so repeating it with one value changed breaks exactly one
     * rule at a time.
     */
    static void fill(RegisterProfileActivity p, String name, String lastname, String email, String date) {
        type(p, R.id.edit_text_name, name);
        type(p, R.id.edit_text_lastname, lastname);
        type(p, R.id.edit_text_email, email);
        type(p, R.id.edit_text_date, date);
    }
}
