/*
 * Two tests open the app from links while signed in. `link` builds the view intent as the system
 * would send it and checks that the manifest sends it to the splash screen. A business link must
 * open that business's menu and clear the pending business id, and an orders link must land on the
 * orders tab.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J18: open the app from a link (a business, the orders). */
public class J18DeepLinkTest extends SignInSteps {

    @Test
    public void linkToABusinessOpensItsMenu() {
        startSignedIn(account(USER_PHONE, USER_EMAIL), link("http://127.0.0.1:8765/app?business_id=101"));
        BusinessActivity business = next(BusinessActivity.class);
        assertEquals(101, Session.getInstance().business().getId());
        // Once the menu is open, the pending business id read from the link is expected to be
        // reset to 0.
        assertEquals(0, Session.getInstance().deepBusinessId());
    }

    @Test
    public void linkToTheOrdersOpensTheOrdersTab() {
        MainActivity main = startSignedIn(account(USER_PHONE, USER_EMAIL), link("http://127.0.0.1:8765/orders"));
        // The orders link has no business id; the path alone selects the orders destination.
        waitForDestination(main, R.id.fragment_my_orders);
    }

    /** The link as the system hands it to the app: it must resolve to SplashActivity. */
    static Intent link(String url) {
        // Resolving through the package manager tests the manifest's intent filter, so a link the
        // app does not claim fails here.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), opens.activityInfo.name);
        // The class name makes the intent explicit so it can be launched directly at the resolved
        // activity.
        return view.setClassName(RuntimeEnvironment.getApplication(), opens.activityInfo.name);
    }
}
