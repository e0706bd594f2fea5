package com.velromex.wowrewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.backend.Backend;
import standin.backend.EventsApi;
import standin.backend.Store;

/** J13: home lists the businesses that deliver to the user's address, the banners, and live updates arrive. */
public class J13HomeTest extends AppTest {

    @Test
    public void homeListsBusinessesThatDeliverHereWithBannersAndLiveUpdates() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        backend.store().seedList("businesses").get(2).put("hours", "");   // Burger King Centro is closed
        MainActivity main = startSignedIn(account);
        HomeFragment home = shownFragment(main, HomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.business_list_view);
        waitUntil("the businesses", () -> texts(list).contains("VIPS Reforma"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("VIPS Reforma", "Burger King Centro", "Domino's Roma")));
        assertTrue("Burger King Centro is closed", shown.contains("Cerrado"));
        assertFalse("pickup only", shown.contains("Starbucks Condesa"));
        assertFalse("outside its delivery zone", shown.stream().anyMatch(t -> t.startsWith("VIPS Sat")));
        // the current banners: coupon terms, the web page and the two brand banners of businesses on the list
        RecyclerView banners = home.requireView().findViewById(R.id.home_list_banner);
        waitUntil("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 4);

        // the backend tells the app that an order changed; the app hears it and broadcasts it
        EventsApi.push(backend.store(), Store.id(account), "order", Backend.map("id", 7L, "status", 2L));
        waitUntil("the live order update", () -> {
            for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                if (Consts.UPDATED_ORDER.equals(i.getAction())) return i.getStringExtra("args").contains("\"status\":2");
            }
            return false;
        });
    }

    @Test
    public void homeSaysWhenNoBusinessDeliversHere() {
        for (Map<String, Object> business : backend.store().seedList("businesses")) business.put("delivery_radius_km", 0L);
        HomeFragment home = shownFragment(startSignedIn(), HomeFragment.class);
        waitUntil("the notice", () -> texts(home.requireView()).contains("No hay restaurantes disponibles en tu zona."));
    }
}
