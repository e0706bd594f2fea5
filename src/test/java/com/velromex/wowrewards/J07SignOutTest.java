/*
 * Signs out from the account tab of a signed-in home screen, then checks that the app goes through
 * the splash to the sign-in screen and no longer counts as logged in, while the backend still
 * resolves the old session token.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.AccountFragment;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;

import org.junit.Test;

/** J7: sign out from the account tab. */
public class J07SignOutTest extends AppTest {

    @Test
    public void signOutLeadsBackToSignIn() {
        MainActivity main = startSignedIn();
        // The token is kept before sign-out so the backend can be queried with it afterwards.
        String session = AppInfo.getInstance().token();
        tap(main.findViewById(R.id.tab_account));
        tap(shownFragment(main, AccountFragment.class).requireView().findViewById(R.id.btn_sign_out));
        next(SplashActivity.class);
        next(SigninActivity.class);
        assertFalse(AppInfo.getInstance().isLogined());
        // signing out makes no call: the server still knows the session
        assertNotNull(backend.store().userByToken(session));
    }
}
