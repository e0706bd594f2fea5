/*
 * Opens a product from a business menu, taps share, and checks the intent handed to the system: a
 * plain-text send whose text is the deep link base followed by the business and product ids.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J22: the user shares a product; the share sheet gets the app's link to it. */
public class J22ShareProductTest extends AppTest {

    @Test
    public void shareSendsTheProductLink() {
        MainActivity main = startSignedIn();
        BusinessActivity menu = openBusiness(main, "VIPS Reforma");
        tapText(menu.findViewById(R.id.container), "Enchiladas suizas");
        ProductActivity product = next(ProductActivity.class);

        product.findViewById(R.id.btn_share).performClick();
        // Robolectric records the started intent instead of running it, and getNextStartedActivity
        // takes it from that queue.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The ids are appended with "&", so the base is expected to end inside a query string
        // already.
        assertEquals(Config.DEEPLINK_BASE + "&business_id=101&product_id=1102", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
