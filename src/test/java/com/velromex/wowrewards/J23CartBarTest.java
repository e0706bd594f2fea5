/*
 * Seeds two carts at two businesses, signs in, and checks the home cart bar lists both with their
 * totals including delivery. It then clears one cart through its confirmation dialog, checks the
 * store keeps only the other, and opens that one, which leads to its business menu showing the
 * same total.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** J23: the cart bar on home lists the open carts with their totals; one is emptied, the other opened. */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, where both carts show above the tabs
public class J23CartBarTest extends AppTest {

    @Test
    public void cartBarShowsEmptiesAndOpensCarts() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        putInCart(account, 101, "{\"id\":1101,\"quantity\":2}");
        putInCart(account, 201, "{\"id\":2102,\"quantity\":1}");
        MainActivity main = startSignedIn(account);
        RecyclerView bar = main.findViewById(R.id.cart_list);
        // getChildCount counts laid-out rows, not adapter items, so both rows must fit on screen,
        // which the screen size qualifier provides.
        waitUntil("the two carts", () -> bar.getVisibility() == View.VISIBLE && bar.getChildCount() == 2);
        assertTrue(texts(bar).toString(), texts(bar).containsAll(List.of(
                "VIPS Reforma", "Total $207.00",                 // 2 x 89 + 29 delivery
                "Burger King Centro", "Total $94.00")));         // 69 + 25 delivery

        // Clearing a cart asks for confirmation; "Aceptar" is tapped in the dialog's window.
        cart(bar, "Burger King Centro").findViewById(R.id.btn_clear).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aceptar");
        waitUntil("one cart left", () -> bar.getChildCount() == 1 && !texts(bar).contains("Burger King Centro"));
        assertEquals(1, backend.store().list("carts").size());
        // The business id is stored as a Long, so it is compared with 101L.
        assertEquals(101L, backend.store().list("carts").get(0).get("business_id"));

        cart(bar, "VIPS Reforma").findViewById(R.id.item_card).performClick();
        BusinessActivity menu = next(BusinessActivity.class);
        View cartButton = menu.findViewById(R.id.btn_view_cart_container);
        waitUntil("the cart button", () -> cartButton.getVisibility() == View.VISIBLE);
        // The menu's cart button shows the same $207.00 as the bar, delivery included.
        assertTrue(texts(cartButton).contains("$207.00"));
    }

    private static View cart(RecyclerView bar, String business) {
        // Only rows currently laid out are searched; a missing business fails the test with an
        // AssertionError.
        for (int i = 0; i < bar.getChildCount(); i++) if (texts(bar.getChildAt(i)).contains(business)) return bar.getChildAt(i);
        throw new AssertionError("no cart of " + business);
    }
}
