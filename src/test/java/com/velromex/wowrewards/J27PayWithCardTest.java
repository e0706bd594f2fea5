/*
 * A user adds a card from checkout through the payment methods and add card screens, gets the
 * success message, and picks the new card by its masked number, which the cart then records as its
 * card. Placing the order opens a CVV sheet: an empty CVV is refused with a dialog and no order is
 * created, while a typed CVV places the order with the card gateway and leaves the session's CVV
 * empty.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.account.card.AddCardActivity;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.home.checkout.payment.PaymentMethodActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.backend.Store;

/**
 * J27: choose how to pay: a new card, tokenised by the Openpay stand-in and saved, then picked at
 * checkout; the order goes out only once its CVV is typed.
 */
public class J27PayWithCardTest extends CheckoutAppTest {

    @Test
    public void aNewCardIsSavedPickedAndPaysOnceItsCvvIsTyped() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // Giving the address notes up front keeps placing from stopping for the notes dialog
        // first.
        backend.store().addressesOf(Store.id(account)).get(0).put("address_notes", "Portón negro");
        CheckoutActivity checkout = checkout(account, "Molletes", "Pastel de chocolate");

        checkout.findViewById(R.id.container_change_payment_method).performClick();
        PaymentMethodActivity methods = next(PaymentMethodActivity.class);
        tap(methods.findViewById(R.id.btn_add_card));
        AddCardActivity add = next(AddCardActivity.class);
        ((TextView) add.findViewById(R.id.txt_card_name)).setText("MARIA GARCIA");
        ((TextView) add.findViewById(R.id.txt_card_number)).setText("4111 1111 1111 1111");
        ((TextView) add.findViewById(R.id.txt_expire_data)).setText("12/30");
        ((TextView) add.findViewById(R.id.txt_cvc)).setText("123");
        tap(add.findViewById(R.id.btn_add));
        // The expected message is the app's own R.string.msg_success, read from the activity's
        // resources.
        assertEquals(add.getString(R.string.msg_success), shownMessage());
        messageDialog().findViewById(R.id.accept_button).performClick();
        backTo(methods, add);

        RecyclerView list = methods.findViewById(R.id.payment_method_list_view);
        // The saved card is listed masked, showing only its last four digits.
        waitUntil("the new card among the pay methods", () -> texts(list).contains("**** **** **** 1111"));
        tapText(list, "**** **** **** 1111");
        backTo(checkout, methods);
        // The cart keeps the selected card's id as a String, so it is compared with "1".
        waitUntil("the card on the cart", () -> "1".equals(checkout.viewModel.getCart().cardIdSelected()));
        assertTrue(texts(checkout).contains("**** **** **** 1111"));

        // placing asks for the card's CVV; an empty one is refused on the spot
        tap(checkout.findViewById(R.id.btn_place_order));
        waitUntil("the CVV sheet", () -> checkout.findViewById(R.id.cvv_view).isShown());
        checkout.findViewById(R.id.btn_cvv_accept).performClick();
        // getLatestDialog returns the most recently shown dialog, here the refusal.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(texts(refused.getWindow().getDecorView()).toString(), texts(refused.getWindow().getDecorView()).contains("CVV Incorecto"));
        refused.dismiss();
        // A refused CVV must not create an order.
        assertTrue(backend.store().list("orders").isEmpty());

        ((TextView) checkout.findViewById(R.id.cvv_modal_tv)).setText("123");
        checkout.findViewById(R.id.btn_cvv_accept).performClick();
        next(ConfirmationActivity.class);
        Map<String, Object> order = backend.store().list("orders").get(0);
        assertEquals("openpay", order.get("gateway"));
        assertEquals("1", order.get("card_id"));
        // After the order, the session's stored CVV is the empty string.
        assertEquals("the CVV is not kept", "", com.velromex.wowrewards.utils.Session.getInstance().cvvCard());
    }
}
