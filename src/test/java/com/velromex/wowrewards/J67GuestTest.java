package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;

/** J67: browse as a guest, and be asked to sign in. */
public class J67GuestTest extends SignInSteps {

    @Test
    public void guestSeesTheRestaurantsAndIsAskedToSignInForTheRest() {
        SigninActivity signin = openSignin();
        signin.findViewById(R.id.btn_guest).performClick();
        MainActivity main = next(MainActivity.class);
        assertTrue(Session.getInstance().isGuest());
        waitForDestination(main, R.id.fragment_guest);
        waitForText(main, "Burger King Centro");

        main.findViewById(R.id.tab_reward).performClick();
        tap(fragmentDialog(main, "PopupAlertGuestDialog").findViewById(R.id.btn_continue));
        next(PhoneSigninActivity.class);
        assertTrue(backend.store().sessions.isEmpty());
    }

    @Test
    public void guestOpensALinkToABusiness() {
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        launch(SplashActivity.class, J18DeepLinkTest.link("http://127.0.0.1:8765/app?business_id=201"));
        SigninActivity signin = next(SigninActivity.class);
        signin.findViewById(R.id.btn_guest).performClick();
        next(MainActivity.class);
        next(BusinessActivity.class);
        assertEquals(201, Session.getInstance().business().getId());
    }
}
