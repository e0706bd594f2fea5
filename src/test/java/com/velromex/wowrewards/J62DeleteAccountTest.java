/*
 * Deletes the account through the two-step flow, a reason screen then a confirming terms screen,
 * and checks what the deletion leaves behind. After deletion the app restarts at the splash and
 * sign-in screens, and the store has no user, session, addresses or token for the account, only a
 * deletion record holding the reason. Signing in again with the same phone then starts a new
 * sign-up. The other-reason case checks that this choice needs a written reason, and that the text
 * is stored as the deletion's comment.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.AccountFragment;
import com.velromex.wowrewards.ui.main.account.delete.DeleteAccountActivity;
import com.velromex.wowrewards.ui.main.account.delete.TermsActivity;
import com.velromex.wowrewards.ui.signin.CodeVerificationActivity;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;

import java.util.Map;

import standin.backend.Store;

/** J62: delete the account (then its phone signs in to no account). */
public class J62DeleteAccountTest extends AppTest {

    @Test
    public void deleteTheAccountThenItsPhoneFindsNoAccount() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        MainActivity main = startSignedIn(account);
        // The session token is captured before deletion so the store can be checked afterwards for
        // no user under it.
        String session = AppInfo.getInstance().token();
        DeleteAccountActivity why = openDeletion(main);
        RadioGroup reasons = why.findViewById(R.id.reasons);
        reasons.getChildAt(1).performClick();                  // "Tengo otra cuenta", sent as reason 2
        // The reason screen only gathers the reason; the deletion itself happens from the terms
        // screen that follows.
        tap(why.findViewById(R.id.btn_delete));
        TermsActivity terms = next(TermsActivity.class);
        tap(terms.findViewById(R.id.btn_delete));
        // Both screens close in order, terms first and then the reason screen, before the main
        // screen is left.
        backTo(why, terms);
        backTo(main, why);

        // After deletion the app goes through the splash screen to sign-in, signed out.
        next(SplashActivity.class);
        next(SigninActivity.class);
        assertFalse(AppInfo.getInstance().isLogined());
        assertNull(backend.store().userById(Store.id(account)));
        assertNull(backend.store().userByToken(session));
        assertTrue(backend.store().addressesOf(Store.id(account)).isEmpty());
        // The second radio button is sent as reason 2, as the store's first deletion record shows.
        assertEquals(2L, backend.store().list("account_deletions").get(0).get("reason"));

        // the number is now unknown: signing in with it starts a new sign-up
        PhoneSigninActivity signin = launch(PhoneSigninActivity.class);
        ((TextView) signin.findViewById(R.id.edit_text_phone)).setText(USER_PHONE);
        tap(signin.findViewById(R.id.btn_register_sms));
        CodeVerificationActivity code = next(CodeVerificationActivity.class);
        // The sign-in flow marks the code screen as a new user, because the phone no longer
        // matches an account.
        assertTrue(code.getIntent().getBooleanExtra("is-new-user", false));
    }

    @Test
    public void theOtherReasonNeedsAText() {
        DeleteAccountActivity why = openDeletion(startSignedIn());
        tap(why.findViewById(R.id.radio_other));
        tap(why.findViewById(R.id.btn_delete));
        // Lets the main looper run so the toast is posted before it is read.
        idle();
        assertEquals(why.getString(R.string.should_add_a_reason), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((TextView) why.findViewById(R.id.other_text)).setText("Me mudo de país");
        tap(why.findViewById(R.id.btn_delete));
        TermsActivity terms = next(TermsActivity.class);
        tap(terms.findViewById(R.id.btn_delete));
        // The terms screen finishing is the sign that the deletion call has completed, so the
        // store is read only after it.
        waitUntil("the deletion", terms::isFinishing);
        Map<String, Object> deletion = backend.store().list("account_deletions").get(0);
        // The other reason is sent as 0, with the typed text as the comment.
        assertEquals(0L, deletion.get("reason"));
        assertEquals("Me mudo de país", deletion.get("comment"));
    }

    /** Account tab → "my profile" → "delete my account". */
    private DeleteAccountActivity openDeletion(MainActivity main) {
        tap(main.findViewById(R.id.tab_account));
        View tab = shownFragment(main, AccountFragment.class).requireView();
        tap(tab.findViewById(R.id.btn_edit_account));
        // The delete entry is looked up in the same tab view once the profile section is open.
        tap(tab.findViewById(R.id.btn_delete));
        return next(DeleteAccountActivity.class);
    }
}
