/*
 * Checks that checkout with order type 2 (pickup) drops the delivery fee and shows the store's
 * street in place of an address, and that tapping the business detail opens PickupMapActivity. The
 * order type is written into the backend before checkout is built, so checkout reads it as it
 * loads. On the map screen, the expected marker position and camera target come from the
 * business's location in the "businesses" seed list. The full address string is expected both as a
 * screen text and as each marker's title.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.home.pickup.PickupMapActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.Store;

/** J32: with pickup, checkout shows the store instead of a delivery address, and opens its map screen. */
public class J32PickupMapTest extends CheckoutAppTest {

    @Test
    public void thePickupStoreOpensOnItsMapScreen() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // The option map is written while holding the store's lock, which keeps the change ordered
        // with other code that synchronizes on the same store.
        synchronized (backend.store()) {
            backend.store().orderOptionsOf(Store.id(account)).put("type", 2L);    // pickup, as chosen on home
        }
        CheckoutActivity checkout = checkout(account, "Molletes", "Pastel de chocolate");
        assertFalse("no delivery fee", checkout.findViewById(R.id.container_delivery_fee).isShown());
        // The total is the two products alone, with no delivery fee added.
        assertEquals("$164.00", text(checkout, R.id.lbl_total_price));
        assertEquals("Paseo de la Reforma 222", text(checkout, R.id.lbl_address));

        checkout.findViewById(R.id.view_checkout_business_detail).performClick();
        PickupMapActivity map = next(PickupMapActivity.class);
        // The map screen fills in after it opens, so its texts are read only once the business
        // name shows.
        waitUntil("the store", () -> texts(map).contains(BUSINESS));
        List<String> shown = texts(map);
        assertTrue(shown.toString(), shown.contains("Paseo de la Reforma 222, Juárez, Ciudad de México")
                && shown.contains("Recoger en restaurante") && shown.contains("00:15 min"));
        MapView mapView = map.findViewById(R.id.map_view);
        assertTrue(mapView.isShown());
        // the map is pinned on the store where the seed puts it, the camera close up on it
        Map<?, ?> at = (Map<?, ?>) backend.store().seedList("businesses").stream()
                .filter(b -> BUSINESS.equals(b.get("name"))).findFirst().get().get("location");
        // The seed may hold lat and lng as any Number type, so both go through doubleValue.
        LatLng store = new LatLng(((Number) at.get("lat")).doubleValue(), ((Number) at.get("lng")).doubleValue());
        GoogleMap shownMap = mapOf(mapView);
        // Without this wait the loop below could pass with no markers at all, since an empty
        // marker list asserts nothing.
        waitUntil("the store's marker", () -> !shownMap.markers().isEmpty());
        for (Marker m : shownMap.markers()) {
            assertEquals(store, m.getPosition());
            assertEquals("Paseo de la Reforma 222, Juárez, Ciudad de México", m.getTitle());
        }
        assertEquals(store, shownMap.getCameraPosition().target);
        // A tolerance of 0 means the camera zoom must be exactly 18.
        assertEquals(18f, shownMap.getCameraPosition().zoom, 0f);
    }
}
