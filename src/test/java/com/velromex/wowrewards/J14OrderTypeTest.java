/*
 * One test switches the home list between order types. With the default delivery type, the
 * pickup-only business is missing from the list. Pressing pickup reloads the list with it, sets
 * the session's order type and stores type 2 on the backend. Pressing the restaurant option opens
 * the QR scan screen.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.scan.ScanActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;

import java.util.Map;

import standin.backend.Store;

/** J14: delivery, pickup or in-restaurant, and the businesses each one lists. */
public class J14OrderTypeTest extends AppTest {

    @Test
    public void pickupListsPickupBusinessesAndRestaurantAsksForTheTableQr() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        MainActivity main = startSignedIn(account);
        HomeFragment home = shownFragment(main, HomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.business_list_view);
        waitUntil("the delivery list", () -> texts(list).contains("Domino's Roma"));
        // Starbucks Condesa is pickup only, so its absence shows the list starts in delivery mode.
        assertTrue(!texts(list).contains("Starbucks Condesa"));

        home.requireView().findViewById(R.id.btn_pickup).performClick();
        waitUntil("the pickup list", () -> texts(list).contains("Starbucks Condesa"));
        assertEquals(OrderType.PICKUP, Session.getInstance().orderType());
        // The backend keeps the order type as a number, and pickup is stored as 2.
        assertEquals(2L, backend.store().orderOptionsOf(Store.id(account)).get("type"));
        assertTrue("no delivery fee for pickup", !texts(list).contains("$29.00"));

        // in the restaurant the user first checks in at a table by its QR code
        home.requireView().findViewById(R.id.btn_restaurant).performClick();
        // The in-restaurant option leads straight to scanning, not to a business list.
        next(ScanActivity.class);
    }
}
