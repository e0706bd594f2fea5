/*
 * Adds a second saved address for the user directly in the store, checks out at the default
 * address, and taps to change it. Checkout closes back to the main screen showing the saved
 * places; tapping the new address opens checkout again, which shows the new street, stores the
 * address in the user's order options and keeps the same total.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.home.address.AddressFragment;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.Backend;
import standin.backend.Store;

/** J31: change the delivery address from checkout: the saved places open, and checkout comes back for the new one. */
public class J31ChangeAddressTest extends CheckoutAppTest {

    @Test
    public void anotherSavedAddressIsChosenFromCheckout() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        long durango;
        synchronized (backend.store()) {
            // The id is taken and the address added under one lock, so no other id is handed out
            // between the two steps.
            durango = backend.store().nextId("address");
            backend.store().addresses.add(Backend.map("id", durango, "user_id", Store.id(account),
                    "address", "Calle Durango 100, Roma Norte, Ciudad de México", "address_name", "Oficina", "address_notes", "",
                    "internal_number", "", "location", Backend.map("lat", 19.4209, "lng", -99.1607), "map_data", Backend.map(),
                    "place_id", "", "tag", "", "default", false, "zipcode", "06700", "state", "", "country", "MX",
                    "sub_address", "", "delivery_note", "", "automatic_address", false));
        }
        CheckoutActivity checkout = checkout(account, "Molletes", "Pastel de chocolate");
        assertEquals("Paseo de la Reforma 250", text(checkout, R.id.lbl_address));

        checkout.findViewById(R.id.change_address).performClick();
        // main comes from the base class; checkout finishes and the main screen returns with the
        // address list.
        backTo(main, checkout);
        RecyclerView places = shownFragment(main, AddressFragment.class).requireView().findViewById(R.id.address_list_view);
        View[] row = new View[1];
        // Each poll scans the laid-out rows and keeps the one whose first text starts with the new
        // street; the one-element array lets the lambda store it.
        waitUntil("the saved places", () -> {
            for (int i = 0; i < places.getChildCount(); i++) {
                List<String> shown = texts(places.getChildAt(i));
                if (!shown.isEmpty() && shown.get(0).startsWith("Calle Durango 100")) row[0] = places.getChildAt(i);
            }
            return row[0] != null;
        });
        tap(row[0].findViewById(R.id.lbl_address));

        CheckoutActivity again = next(CheckoutActivity.class);
        // The label shows only the street, not the full address with its neighbourhood and city.
        waitUntil("the new address", () -> text(again, R.id.lbl_address).equals("Calle Durango 100"));
        // The store keeps ids as Long, matching the long durango once boxed.
        assertEquals(durango, backend.store().orderOptionsOf(Store.id(account)).get("address_id"));
        // The total is unchanged: $164 of products plus $29 delivery.
        assertEquals("$193.00", text(again, R.id.lbl_total_price));
    }
}
