/*
 * Places a delivery order paid in cash: the first saved address is marked as found automatically,
 * checkout opens with two products, cash is chosen and the order is placed. Because the address
 * has no notes, the app first shows a notes dialog, then a dialog to confirm the automatic
 * address, and only then opens the confirmation. The test checks the stored order, the saved
 * notes, the order number on the confirmation and the cart's new status.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.signin.AddressAutomaticDialog;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.Store;

/** J26: check out and place the order (delivery, paid in cash) and reach its confirmation. */
public class J26PlaceOrderTest extends CheckoutAppTest {

    @Test
    public void aDeliveryPaidInCashIsPlacedAndConfirmed() {
        // the address was found from the user's location after sign-up
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // Setting automatic_address is what makes the app show AddressAutomaticDialog before
        // placing.
        backend.store().addressesOf(Store.id(account)).get(0).put("automatic_address", true);
        CheckoutActivity checkout = checkout(account, "Molletes", "Pastel de chocolate");
        payWith(checkout, "Efectivo");
        tap(checkout.findViewById(R.id.btn_place_order));
        // the address has no notes yet: the app asks for them first
        DialogFragment[] shown = new DialogFragment[1];
        // The fragment is kept in a one-element array because the lambda cannot assign a local;
        // the wait also needs its view, since requireView throws while the view is null.
        waitUntil("the address notes", () -> (shown[0] = (DialogFragment) checkout.getSupportFragmentManager()
                .findFragmentByTag("AddressNotesDialog")) != null && shown[0].getView() != null);
        ((TextView) shown[0].requireView().findViewById(R.id.notes)).setText("Portón negro, tocar el timbre");
        tap(shown[0].requireView().findViewById(R.id.save));
        // then to check the automatic address
        View automatic = dialogFragment(checkout, AddressAutomaticDialog.class).requireView();
        assertTrue(texts(automatic).contains("Tomamos tu dirección de tu ubicación. Revisa que sea correcta antes de hacer tu pedido."));
        tap(automatic.findViewById(R.id.btn_confirm));

        ConfirmationActivity confirmation = next(ConfirmationActivity.class);
        List<Map<String, Object>> orders = backend.store().list("orders");
        assertEquals(1, orders.size());
        Map<String, Object> order = orders.get(0);
        assertEquals(1L, order.get("delivery_type"));
        assertEquals("cash", order.get("gateway"));
        // The stored total is a Double: $164 of products plus $29 delivery.
        assertEquals(193.0, ((Map<?, ?>) order.get("summary")).get("total"));
        assertEquals(2, ((List<?>) order.get("products")).size());
        // The notes are read from the first address of the order's user, found through its
        // user_id.
        assertEquals("Portón negro, tocar el timbre", backend.store().addressesOf(((Number) order.get("user_id")).longValue())
                .get(0).get("address_notes"));
        // The confirmation shows the order as "#" followed by the stored order id.
        waitUntil("the order on the confirmation", () -> texts(confirmation).contains("#" + order.get("id")));
        assertEquals("the cart is placed", 1L, backend.store().list("carts").get(0).get("status"));
    }
}
