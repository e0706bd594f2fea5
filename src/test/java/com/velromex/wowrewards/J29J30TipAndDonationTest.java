/*
 * Before each test, turns on the TIPSACTIVE remote config value through a system property, and
 * clears it after. Each test stores a saved card for the user, checks out and pays with it, which
 * shows the tip buttons. Then a rate tip with a coupon and a donation, an amount typed in a
 * dialog, and a fixed-amount tip button are each checked against the total and, in the first test,
 * against the stored cart.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import standin.backend.Backend;
import standin.backend.Store;

/**
 * J29 tip the driver (a preset rate or an amount of one's own) and J30 donate with the order, paid
 * with a saved card (tips are offered with card payments, when remote config TIPSACTIVE is on).
 */
public class J29J30TipAndDonationTest extends CheckoutAppTest {

    @Before
    public void tipsOn() {
        // System properties are global to the JVM, so the value is cleared after each test to keep
        // tips off for other tests.
        System.setProperty("standin.remoteconfig.TIPSACTIVE", "true");
    }

    @After
    public void tipsOff() {
        System.clearProperty("standin.remoteconfig.TIPSACTIVE");
    }

    @Test
    public void theTotalAddsTheTipAndTheDonationToTheDiscountedProducts() {
        CheckoutActivity checkout = checkoutPayingByCard(BUSINESS, "Molletes", "Pastel de chocolate");
        ((TextView) checkout.findViewById(R.id.txt_coupon_code)).setText("WOW10");
        checkout.findViewById(R.id.btn_apply).performClick();
        // The discount is waited for so that it is on the cart before the tip and donation are
        // chosen.
        waitUntil("the discount", () -> checkout.viewModel.getCart().discount() > 0);

        tap(checkout.findViewById(R.id.btn_driver_tip_2));     // 10%
        waitUntil("the tip", () -> checkout.viewModel.getCart().driver_tip() > 0);
        checkout.findViewById(R.id.donationValue2).performClick();     // $20
        waitUntil("the donation", () -> checkout.viewModel.getCart().extraValue() == 20);
        settle(checkout);

        // The 10% tip is taken on the $164 of products before the discount, not on $147.60.
        assertEquals("$16.40", text(checkout, R.id.lbl_driver_tip));   // 10% of $164
        assertEquals("$20", text(checkout, R.id.lbl_don_value));
        // $164 − $16.40 (WOW10) + $29 delivery + $16.40 tip + $20 donation
        assertEquals("$213.00", text(checkout, R.id.lbl_total_price));
        Map<String, Object> cart = backend.store().list("carts").get(0);
        // The cart stores the tip as its rate, 10.0, and the donation as a Long under
        // extra_value_va_por_mi_cuenta.
        assertEquals(10.0, cart.get("driver_tip_rate"));
        assertEquals(20L, cart.get("extra_value_va_por_mi_cuenta"));
    }

    @Test
    public void anAmountOfOnesOwnIsTipped() {
        CheckoutActivity checkout = checkoutPayingByCard(BUSINESS, "Molletes", "Pastel de chocolate");
        // This button opens a dialog for the user's own amount; it has no tag, so the first
        // DialogFragment in the fragment manager is taken.
        tap(checkout.findViewById(R.id.btn_driver_tip_5));
        DialogFragment[] shown = new DialogFragment[1];
        waitUntil("the tip sheet", () -> (shown[0] = (DialogFragment) checkout.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().orElse(null)) != null && shown[0].getView() != null);
        ((TextView) shown[0].requireView().findViewById(R.id.txt_amount)).setText("25");
        tap(shown[0].requireView().findViewById(R.id.btn_accept));
        waitUntil("the tip", () -> checkout.viewModel.getCart().driver_tip() == 25.0);
        settle(checkout);
        assertEquals("$25.00", text(checkout, R.id.lbl_driver_tip));
        assertEquals("$218.00", text(checkout, R.id.lbl_total_price));   // $164 + $29 + $25
    }

    @Test
    public void aDominosTipButtonTipsItsFixedAmount() {
        CheckoutActivity checkout = checkoutPayingByCard("Domino's Roma", "Pizza hawaiana");
        tap(checkout.findViewById(R.id.btn_driver_tip_2));     // "$20"
        waitUntil("the tip", () -> checkout.viewModel.getCart().driver_tip() == 20.0);
        settle(checkout);
        assertEquals("$20.00", text(checkout, R.id.lbl_driver_tip));
        assertEquals("$199.00", text(checkout, R.id.lbl_total_price));   // $179 + $20
    }

    /** A user with a saved Visa checks out these products of a business and pays with it. */
    private CheckoutActivity checkoutPayingByCard(String business, String... products) {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // The card is inserted while holding the store's lock, so it does not interleave with
        // other code that synchronizes on the store.
        synchronized (backend.store()) {
            // A saved, enabled card for this user with last four 1111, which payWith then picks by
            // its masked number.
            backend.store().list("openpay_cards").add(Backend.map("id", 1L, "user_id", Store.id(account), "token_id", "tok1",
                    "last4", "1111", "brandCardName", "visa", "holder_name", "MARIA GARCIA", "expiration_month", 12L,
                    "expiration_year", 30L, "enabled", true, "device_session_id", "d1"));
        }
        CheckoutActivity checkout = checkoutAt(business, account, products);
        payWith(checkout, "**** **** **** 1111");
        // The tip buttons show only once card payment is chosen, so the helper returns after they
        // appear.
        waitUntil("the tips", () -> checkout.findViewById(R.id.select_driver_tip_container).isShown());
        return checkout;
    }
}
