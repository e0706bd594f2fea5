/*
 * Covers the guest path: browsing without an account, being sent to phone sign-in when a
 * guest-only tab is opened, opening a business from a link, and surviving a request that fails
 * after the guest has already left. leaveWhileItFails routes the given backend paths to handlers
 * that hold their answer on a latch until the main screen is finished, then fail with a server
 * error. It then runs the main looper repeatedly and checks that the destroyed activity caused no
 * crash.
 */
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

import standin.backend.Backend;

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
        // Opening the rewards tab as a guest shows a dialog, and continuing from it leads to phone
        // sign-in.
        tap(fragmentDialog(main, "PopupAlertGuestDialog").findViewById(R.id.btn_continue));
        next(PhoneSigninActivity.class);
        // Nothing a guest does creates a session in the store.
        assertTrue(backend.store().sessions.isEmpty());
    }

    @Test
    public void guestWhoLeavesBeforeALoadFailsSeesNoCrash() throws Exception {
        // the restaurant of a link
        AppInfo.getInstance().load();
        // Loading and marking the app as installed lets the splash screen go straight to sign-in
        // while keeping the link.
        AppInfo.getInstance().setInstalled();
        leaveWhileItFails(new String[]{"/api/*/wow/business/{id}"}, () -> {
            launch(SplashActivity.class, J18DeepLinkTest.link("http://127.0.0.1:8765/app?business_id=201"));
            return next(SigninActivity.class);
        });
        // the list of restaurants
        leaveWhileItFails(new String[]{"/api/*/wow/search", "/api/*/wow/business"}, this::openSignin);
    }

    /** The guest's home asks for what these paths answer; the guest leaves; then they fail. */
    private void leaveWhileItFails(String[] paths, java.util.function.Supplier<SigninActivity> open) throws Exception {
        // A single latch holds every routed request until the main screen has been finished.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        // asked[0] counts requests that arrived, asked[1] counts those that were answered.
        int[] asked = {0, 0};
        for (String path : paths) {
            backend.route("GET", path, r -> {
                asked[0]++;
                // The handler blocks on the backend's side for up to 30 seconds, so the app's
                // request stays in flight while the screen is closed.
                answer.await(30, java.util.concurrent.TimeUnit.SECONDS);
                asked[1]++;
                return Backend.Resp.fail(500, "Servicio no disponible");
            });
        }
        open.get().findViewById(R.id.btn_guest).performClick();
        MainActivity main = next(MainActivity.class);
        waitUntil("the request", () -> asked[0] > 0);
        // The screen is finished and idled before the answer is released, so the failure reaches a
        // destroyed activity.
        main.finish();
        idle();
        answer.countDown();
        waitUntil("the failure", () -> asked[1] > 0);
        // Several idle passes let any queued failure callbacks run; a crash in them would fail the
        // test here.
        for (int i = 0; i < 20; i++) idle();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void guestOpensALinkToABusiness() {
        AppInfo.getInstance().load();
        AppInfo.getInstance().setInstalled();
        launch(SplashActivity.class, J18DeepLinkTest.link("http://127.0.0.1:8765/app?business_id=201"));
        SigninActivity signin = next(SigninActivity.class);
        signin.findViewById(R.id.btn_guest).performClick();
        next(MainActivity.class);
        // After the guest enters, the app opens the linked business.
        next(BusinessActivity.class);
        // The linked business's id is held in the session.
        assertEquals(201, Session.getInstance().business().getId());
    }
}
