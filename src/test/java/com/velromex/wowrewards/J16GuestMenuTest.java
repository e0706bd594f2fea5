/*
 * A single test runs the guest path. It goes from a cold start through the three tutorial pages
 * and presses the guest button on the sign-in screen. It then checks the guest home list and one
 * business's menu. The list must hold the delivering businesses and leave out the pickup-only one,
 * and the menu shows its sections without rewards.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velromex.wowrewards.ui.guest.HomeGuestFragment;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.signin.SigninActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.ui.tutorial.TutorialActivity;

import org.junit.Test;

import java.util.List;

/** J13 and J16 as a guest: the businesses that deliver to the city centre, then one business's menu. */
public class J16GuestMenuTest extends AppTest {

    @Test
    public void guestBrowsesBusinessesAndOpensAMenu() {
        launch(SplashActivity.class);
        TutorialActivity tutorial = next(TutorialActivity.class);
        // The tutorial has three pages, and each tap is followed by `idle` so the page change
        // settles before the next tap; after the third, the sign-in screen opens.
        for (int page = 0; page < 3; page++) {
            tutorial.findViewById(R.id.fb_next).performClick();
            idle();
        }
        SigninActivity signin = next(SigninActivity.class);
        signin.findViewById(R.id.btn_guest).performClick();
        MainActivity main = next(MainActivity.class);

        View list = shownFragment(main, HomeGuestFragment.class).requireView().findViewById(R.id.business_list_view);
        // The list fills in asynchronously, so it is polled rather than read at once.
        waitUntil("the businesses", () -> texts(list).contains("VIPS Reforma"));
        List<String> businesses = texts(list);
        assertTrue(businesses.toString(), businesses.containsAll(List.of("VIPS Reforma", "Burger King Centro", "Domino's Roma")));
        assertFalse("pickup only", businesses.contains("Starbucks Condesa"));

        tapBusiness((android.view.ViewGroup) list, "VIPS Reforma");
        BusinessActivity menu = next(BusinessActivity.class);
        waitUntil("the menu", () -> texts(menu).contains("Enchiladas suizas"));
        List<String> shown = texts(menu);
        assertTrue(shown.toString(), shown.containsAll(List.of("Desayunos", "Molletes", "$89.00", "Bebidas", "Postres")));
        // "Badges" is part of the rewards, and a guest's menu must not show it.
        assertFalse(shown.contains("Badges"));
    }
}
