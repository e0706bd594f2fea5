/*
 * Drives the saved-addresses screens end to end against the backend's store: adding an address
 * picked from typed suggestions, editing one by moving a map pin, choosing one for delivery,
 * deleting one, and refusing an address that was typed but never picked. Each test signs in,
 * reaches the list through savedPlaces, then checks both what the screens show and what the store
 * now holds. The helper row scrolls a row into view before it is tapped. The helper address looks
 * a stored address up by id, so the checks hold wherever that address sits in the store's list.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.velromex.wowrewards.ui.address.AddressActivity;
import com.velromex.wowrewards.ui.address.MapActivity;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.AccountFragment;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.home.address.AddressFragment;
import com.velromex.wowrewards.utils.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.backend.Store;
import standin.device.StandInGeocoder;

/** J59: the saved addresses: add one found by typing (Places autocomplete and geocoding), edit, choose and delete them. */
@Config(shadows = StandInGeocoder.class)
public class J59AddressesTest extends AppTest {

    @Test
    public void addAnAddressFoundByTypingAndDeliverThere() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        MainActivity main = startSignedIn(account);
        // Two rows means the new account has one saved address plus the add button, so row 1 is
        // the add button.
        tap(row(savedPlaces(main, 2), 1).findViewById(R.id.btn_add_new_address));

        AddressActivity add = next(AddressActivity.class);
        // Switches the screen to typed entry; the suggestions list is filled from what is typed
        // into the address field.
        tap(add.findViewById(R.id.btn_enterlocation));
        ((TextView) add.findViewById(R.id.txt_address)).setText("londres 150");
        RecyclerView suggestions = add.findViewById(R.id.address_list);
        // Waits for exactly one suggestion, so child 0 below is the only match for the typed text.
        waitUntil("the suggestions", () -> suggestions.getChildCount() == 1);
        assertTrue(((TextView) suggestions.getChildAt(0).findViewById(R.id.lbl_address)).getText().toString().startsWith("Calle Londres 150, Juárez"));
        // Tapping the suggestion is what counts as choosing it; the full address and postal code
        // only arrive after the geocoding that follows.
        tap(suggestions.getChildAt(0).findViewById(R.id.item_address));
        TextView address = add.findViewById(R.id.txt_address);
        // the pick is geocoded, then its postal code read back from the point found
        waitUntil("the address with its postal code", () -> address.getText().toString().contains("06600"));
        ((TextView) add.findViewById(R.id.txt_address_num)).setText("3B");
        ((TextView) add.findViewById(R.id.txt_notes)).setText("Edificio azul");
        tap(add.findViewById(R.id.btn_work));
        tap(add.findViewById(R.id.btn_save));
        // Saving closes the add screen and hands control back to the main screen before the store
        // is read.
        backTo(main, add);

        shownFragment(main, HomeFragment.class);
        List<Map<String, Object>> saved = backend.store().addressesOf(Store.id(account));
        // The account's first address plus the new one; the new one is appended, so it is at index
        // 1.
        assertEquals(2, saved.size());
        Map<String, Object> londres = saved.get(1);
        assertEquals("Calle Londres 150, Juárez, 06600 Ciudad de México, CDMX, México", londres.get("address"));
        assertEquals("3B", londres.get("internal_number"));
        assertEquals("Edificio azul", londres.get("address_notes"));
        assertEquals("06600", londres.get("zipcode"));
        Map<?, ?> location = (Map<?, ?>) londres.get("location");
        // number 150 of 1–300 lies halfway along the street's segment
        assertEquals(19.429, ((Number) location.get("lat")).doubleValue(), 0.0002);
        assertEquals(-99.155, ((Number) location.get("lng")).doubleValue(), 0.0002);
        // A newly saved address becomes the order's delivery address and the default at once.
        assertEquals(londres.get("id"), backend.store().orderOptionsOf(Store.id(account)).get("address_id"));
        assertTrue((Boolean) londres.get("default"));
    }

    @Test
    public void editAnAddressChooseItAndDeleteTheOther() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // Seeds a second address that is not the default, so the list shows three rows: two
        // addresses and the add button.
        addAddress(account, "{\"address\":\"Calle Durango 100, Roma Norte, 06700 Ciudad de México, CDMX, México\","
                + "\"location\":{\"lat\":19.4209,\"lng\":-99.1607},\"tag\":\"building\",\"default\":false}");
        MainActivity main = startSignedIn(account);
        RecyclerView list = savedPlaces(main, 3);
        // The seeded address is second in the store and shows as row 1 in the list; its id is kept
        // so later checks find it whatever the order.
        long durango = Store.id(backend.store().addressesOf(Store.id(account)).get(1));

        tap(row(list, 1).findViewById(R.id.btn_edit));
        AddressActivity edit = next(AddressActivity.class);
        assertEquals("Calle Durango 100, Roma Norte, 06700 Ciudad de México, CDMX, México",
                ((TextView) edit.findViewById(R.id.txt_address)).getText().toString());
        // "put on the map": the map screen opens pinned on the address; the user drags the map to
        // move the pin: over 500 m from the address is refused, nearer the point is looked up
        tap(edit.findViewById(R.id.btn_put_location));
        MapActivity map = next(MapActivity.class);
        GoogleMap pin = mapOf(map.findViewById(R.id.mapView));
        waitUntil("the pin on the address", () -> pin.markers().size() == 1
                && new LatLng(19.4209, -99.1607).equals(pin.markers().get(0).getPosition()));
        // Moves the centre 0.0091 degrees north, about 1 km, which is past the 500 m limit, so the
        // refusal message is expected.
        pin.dragCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(19.4300, -99.1607)).zoom(18).build()));
        assertEquals(map.getString(R.string.lbl_you_must_locate_within_500m), shownMessage());
        // The message must be dismissed before the next drag, or shownMessage would still return
        // it.
        messageDialog().dismiss();
        // This point is 0.0002 degrees south and 0.0011 degrees west of the pin, about 22 m and
        // 115 m at this latitude, so well inside 500 m.
        LatLng moved = new LatLng(19.4207, -99.1618);
        pin.dragCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(moved).zoom(18).build()));
        // Both conditions are needed: the marker moves at once, but the address for the new point
        // is only known once the lookup's progress indicator is gone.
        waitUntil("the pin to follow and its address", () -> moved.equals(pin.markers().get(0).getPosition())
                && !Utils.progressIsVisible());
        tap(map.findViewById(R.id.btn_ok));
        backTo(edit, map);
        // The edit screen now holds the address found for the moved point, with a different street
        // number from the seeded one.
        assertEquals("Calle Durango 121, Roma Norte, 06700 Ciudad de México, CDMX, México",
                ((TextView) edit.findViewById(R.id.txt_address)).getText().toString());
        ((TextView) edit.findViewById(R.id.txt_notes)).setText("Tocar el timbre");
        tap(edit.findViewById(R.id.btn_save));
        backTo(main, edit);
        assertEquals("Tocar el timbre", address(account, durango).get("address_notes"));
        assertEquals("Calle Durango 121, Roma Norte, 06700 Ciudad de México, CDMX, México", address(account, durango).get("address"));
        // The stored location is the exact point the map was dragged to, not the point the address
        // lookup might return.
        assertEquals(Map.of("lat", 19.4207, "lng", -99.1618), address(account, durango).get("location"));

        // back on the list, choosing it makes it the delivery address, and home follows
        tap(row(list, 1).findViewById(R.id.lbl_address));
        shownFragment(main, HomeFragment.class);
        assertEquals(durango, backend.store().orderOptionsOf(Store.id(account)).get("address_id"));
        assertTrue((Boolean) address(account, durango).get("default"));

        // Reopening the list still shows three rows, since choosing deleted nothing.
        RecyclerView last = savedPlaces(main, 3);
        // Row 0 is the account's original address; removing it leaves only the seeded one.
        tap(row(last, 0).findViewById(R.id.btn_remove));
        // Two rows left: one address and the add button.
        waitUntil("one address left", () -> last.getAdapter().getItemCount() == 2);
        assertEquals(1, backend.store().addressesOf(Store.id(account)).size());
        assertEquals(durango, Store.id(backend.store().addressesOf(Store.id(account)).get(0)));
    }

    @Test
    public void anAddressMustBePickedFromTheSuggestions() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        MainActivity main = startSignedIn(account);
        tap(row(savedPlaces(main, 2), 1).findViewById(R.id.btn_add_new_address));
        AddressActivity add = next(AddressActivity.class);
        tap(add.findViewById(R.id.btn_enterlocation));
        TextView address = add.findViewById(R.id.txt_address);
        ((TextView) add.findViewById(R.id.txt_notes)).setText("Edificio azul");
        // an empty address field can't be saved
        assertTrue(!add.findViewById(R.id.btn_save).findViewById(R.id.click_button).isEnabled());

        // the suggestions go when no place matches what is typed, and typing is not choosing
        RecyclerView suggestions = add.findViewById(R.id.address_list);
        address.setText("londres");
        waitUntil("a suggestion", () -> suggestions.getVisibility() == View.VISIBLE && suggestions.getChildCount() == 1);
        address.setText("Calle Inexistente 12");
        // Text that matches no place hides the list entirely instead of leaving it empty.
        waitUntil("no suggestion", () -> suggestions.getVisibility() == View.GONE);
        // Save is now enabled because the field holds text, but nothing was picked, so the screen
        // refuses with a message and the store keeps its single address.
        tap(add.findViewById(R.id.btn_save));
        assertEquals(add.getString(R.string.msg_select_your_address), shownMessage());
        assertEquals(1, backend.store().addressesOf(Store.id(account)).size());
    }

    /** Account tab → "saved places": the list once it shows this many rows (addresses and the add button). */
    private RecyclerView savedPlaces(MainActivity main, int rows) {
        tap(main.findViewById(R.id.tab_account));
        tap(shownFragment(main, AccountFragment.class).requireView().findViewById(R.id.btn_saved_places));
        RecyclerView list = shownFragment(main, AddressFragment.class).requireView().findViewById(R.id.address_list_view);
        // The adapter fills from the backend after the fragment shows, so the count is polled; the
        // rows count includes the add button.
        waitUntil(rows + " rows of saved places", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row at this position of a list, scrolled into view as a user would. */
    private View row(RecyclerView list, int position) {
        // Scrolling is retried inside the wait because a view holder exists only after the list
        // lays out the scrolled-to position.
        waitUntil("row " + position + " in view", () -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Map<String, Object> address(Map<String, Object> account, long id) {
        for (Map<String, Object> a : backend.store().addressesOf(Store.id(account))) if (Store.id(a) == id) return a;
        // Failing with AssertionError reports the missing id as a test failure rather than a null
        // pointer later on.
        throw new AssertionError("no address " + id);
    }
}
