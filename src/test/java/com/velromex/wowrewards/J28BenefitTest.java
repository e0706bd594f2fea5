/*
 * Two tests apply a discount at checkout. One picks a benefit through applyBenefit and checks the
 * cart's coupon, discount, total and applied marker. The other types coupon codes through
 * applyCode: three are refused with their own messages and leave the total unchanged, then a
 * free-delivery code takes off the delivery fee.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;

import org.junit.Test;

/** J28: apply a discount at checkout, from the benefits the brand offers or typed as a coupon. */
public class J28BenefitTest extends CheckoutAppTest {

    @Test
    public void aBenefitChosenFromTheListTakesItsDiscountOff() {
        CheckoutActivity checkout = checkout("Molletes", "Pastel de chocolate");
        assertTrue(applyBenefit(checkout, "10% de descuento").contains("10% de descuento en tu pedido"));

        waitUntil("the discount", () -> checkout.findViewById(R.id.rlDiscountContainer).isShown());
        assertEquals("WOW10", checkout.viewModel.getCart().coupon());
        // The discount is 10% of the $164 of products, not of the total with delivery.
        assertEquals(16.4, checkout.viewModel.getCart().discount(), 0.001);
        assertEquals("$176.60", text(checkout, R.id.lbl_total_price));    // $164 − 10% + $29 delivery
        assertTrue(checkout.findViewById(R.id.view_benefit_applied).isShown());
    }

    @Test
    public void aRefusedCouponLeavesTheTotalAndAValidOneApplies() {
        // These products total $134, under the $150 minimum of WOW10, so WOW10 is refused here
        // though it applied with $164.
        CheckoutActivity checkout = checkout("Molletes", "Jugo de naranja");
        applyCode(checkout, "VENCIDO");
        assertEquals("El cupón VENCIDO ya venció.", shownMessage());
        messageDialog().dismiss();
        applyCode(checkout, "BK50");
        assertEquals("El cupón BK50 no es válido en este restaurante.", shownMessage());
        messageDialog().dismiss();
        applyCode(checkout, "WOW10");
        assertEquals("El cupón WOW10 aplica en pedidos desde $150.", shownMessage());
        messageDialog().dismiss();
        // After three refused codes the cart's discount is still 0.
        assertEquals(0.0, checkout.viewModel.getCart().discount(), 0);
        assertEquals("$163.00", text(checkout, R.id.lbl_total_price));    // $89 + $45 + $29 delivery

        applyCode(checkout, "ENVIOGRATIS");
        // ENVIOGRATIS takes off exactly the $29 delivery fee: $163 − $29 = $134.
        waitUntil("free delivery", () -> checkout.viewModel.getCart().discount() == 29.0);
        assertEquals("$134.00", text(checkout, R.id.lbl_total_price));
    }

    /**
     * Types the code, taps apply and lets the checkout settle, so the caller can read the message
     * or the total.
     */
    private void applyCode(CheckoutActivity checkout, String code) {
        ((TextView) checkout.findViewById(R.id.txt_coupon_code)).setText(code);
        checkout.findViewById(R.id.btn_apply).performClick();
        settle(checkout);
    }
}
