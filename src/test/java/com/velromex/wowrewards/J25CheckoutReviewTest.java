package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;

import org.junit.Test;

import java.util.List;

/** J25: review the order at checkout: its products, the totals the backend works out, and the points it earns. */
public class J25CheckoutReviewTest extends CheckoutAppTest {

    @Test
    public void theSummaryShowsTheProductsTotalsAndPoints() {
        CheckoutActivity checkout = checkout("Molletes", "Pastel de chocolate");
        List<String> products = texts(checkout.findViewById(R.id.container_products));
        assertTrue(products.toString(), products.contains("Molletes") && products.contains("Pastel de chocolate"));
        assertEquals("$164.00", text(checkout, R.id.lbl_subtotal));      // $89 + $75, tax included
        assertEquals("$29.00", text(checkout, R.id.lbl_delivery_fee));
        assertEquals("$193.00", text(checkout, R.id.lbl_total_price));
        // the products earn 5 points a $100 ($164 → 8), as the backend converts them
        waitUntil("the points", () -> text(checkout, R.id.txt_points).equals("Tienes 8 puntos"));
        // the discount the brand offers is listed to apply
        assertTrue(checkout.findViewById(R.id.container_apply_benefit).isShown());
        assertTrue(texts(checkout).contains("Hacer pedido"));
    }
}
