/*
 * Two tests cover merging a second account into the signed-in one. In the first, two accounts are
 * seeded and the user signs in as one of them. `openUnify` opens the merge flow, and the other
 * account is proved by the code e-mailed to its address. The user confirms on the profile screen,
 * and the test checks that the app signs out with a success dialog and that the backend deleted
 * the other user. The second test checks that an e-mail with no account is refused before any code
 * is sent.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.unify.UnifyEmailActivity;
import com.velromex.wowrewards.ui.signin.RegisterProfileActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;

import java.util.Map;

import standin.backend.Store;

/** J12: unify (merge) a second account into the signed-in one. */
public class J12UnifyAccountsTest extends SignInSteps {

    static final String OTHER_EMAIL = "maria.trabajo@example.com";

    @Test
    public void otherAccountCheckedByItsCodeIsMergedIn() {
        Map<String, Object> other = account("5587654321", OTHER_EMAIL);
        // The other user's id is taken before the merge, because after it that user no longer
        // exists and the id is all that lets the null check below find nothing.
        long otherId = Store.id(other);
        Map<String, Object> me = account(USER_PHONE, USER_EMAIL);
        UnifyEmailActivity unify = openUnify(startSignedIn(me));

        Dialog sheet = askEmailCode(unify, OTHER_EMAIL);
        // The code must go to the address being merged in, not to the signed-in user's own
        // address.
        assertEquals(OTHER_EMAIL, lastMessage().get("to"));
        // The code is read from what the backend issued for that address, so the test never
        // depends on its value.
        enterCode(sheet, backend.lastCode(OTHER_EMAIL));
        tap(sheet.findViewById(R.id.btn_continue));

        // the profile to keep: the user's own data, the e-mail being merged in, locked
        RegisterProfileActivity profile = next(RegisterProfileActivity.class);
        // The UNIFY login type is what sets this profile screen apart from an ordinary sign-up;
        // the button label checked below confirms the same.
        assertEquals(LoginTypeEnum.UNIFY, AppInfo.getInstance().getLoginType());
        assertEquals(OTHER_EMAIL, ((TextView) profile.findViewById(R.id.edit_text_email)).getText().toString());
        assertEquals(string(R.string.save_information_to_unify), texts(profile.findViewById(R.id.btn_continue)).get(0));
        tap(profile.findViewById(R.id.btn_continue));

        // merged: the user is signed out and told so on the sign-in screen
        next(SplashActivity.class);
        // Signing out restarts the app through the splash screen, so the splash screen must come
        // first or `next` would not find the sign-in screen.
        SigninActivity signin = next(SigninActivity.class);
        fragmentDialog(signin, "UnifyAccountSuccessDialog");
        assertNull(backend.store().userById(otherId));
        // The addresses are looked up under the kept user's id, since that is the only account
        // left after the merge.
        assertEquals(2, backend.store().addressesOf(Store.id(me)).size());
        assertFalse(AppInfo.getInstance().isLogined());
    }

    @Test
    public void emailWithoutAccountCannotBeMerged() {
        UnifyEmailActivity unify = openUnify(startSignedIn());
        type(unify, R.id.edit_text_email, "nadie@example.com");
        tap(unify.findViewById(R.id.btn_continue));
        waitForText(unify, string(R.string.dialog_email_not_registered));
        // The outbox must hold nothing for this address, so the check for a registered account
        // comes before any code is sent.
        assertTrue(backend.outbox().stream().noneMatch(m -> "nadie@example.com".equals(m.get("to"))));
    }

    /** Account tab → "unify accounts" → accept: the e-mail screen of the account to merge. */
    private UnifyEmailActivity openUnify(MainActivity main) {
        main.findViewById(R.id.tab_account).performClick();
        waitForDestination(main, R.id.fragment_account);
        // The button is checked for null before `isShown`, so the wait keeps polling rather than
        // failing while the account fragment is still being laid out.
        waitUntil("the unify button", () -> main.findViewById(R.id.btn_unify) != null && main.findViewById(R.id.btn_unify).isShown());
        main.findViewById(R.id.btn_unify).performClick();
        // Lets the confirmation dialog appear before `shownDialog` looks for it.
        idle();
        shownDialog().findViewById(R.id.btn_accept).performClick();
        UnifyEmailActivity unify = next(UnifyEmailActivity.class);
        assertNotNull(unify);
        return unify;
    }
}
