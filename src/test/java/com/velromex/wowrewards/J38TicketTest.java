package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.Backend;
import standin.backend.OrdersApi;

/** J38: a finished order's ticket shows what was ordered, what it cost and the points it earned. */
public class J38TicketTest extends OrdersAppTest {

    @Test
    public void pastOrderTicketShowsProductsTotalAndPoints() {
        showPoints();
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));
        long id = orderShown(tracking);
        advanceTo(id, OrdersApi.COMPLETED);
        OrderInfoActivity ticket = openTicket(closeTracking(tracking), id);
        List<String> shown = texts(ticket);
        // a Mollete twice, at $89, plus the $29 delivery; 5% of the products in points
        assertTrue(shown.toString(), shown.containsAll(List.of("VIPS Reforma", "1 Molletes", "A domicilio", "$207.00", "8 puntos")));
    }

    @Test
    public void ticketShowsPaidOptionsAndARewardsProduct() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // earlier: enchiladas with green sauce, chicken and avocado ($145 + $35 + $25)
        putInCart(account, BUSINESS_ID, "{\"id\":1102,\"quantity\":1,\"options\":{\"a\":{\"id\":11021,\"suboptions\":"
                + "{\"b\":{\"id\":110211}}},\"c\":{\"id\":11022,\"suboptions\":{\"d\":{\"id\":110222},\"e\":{\"id\":110223}}}}}");
        ConfirmationActivity tracking = orderThroughApp(account);
        long id = orderShown(tracking);
        synchronized (backend.store()) {   // the order keeps a reward's badge for the Molletes
            order(id).put("metafields", List.of(Backend.map("key", "badges_product_offer", "value", "{\"product_id\":1101}")));
        }
        advanceTo(id, OrdersApi.COMPLETED);
        OrderInfoActivity ticket = openTicket(closeTracking(tracking), id);
        List<String> shown = texts(ticket);
        assertTrue(shown.toString(), shown.containsAll(List.of("1 Enchiladas suizas", "Verde", "Pollo extra ($35.00)",
                "Aguacate ($25.00)", "$205.00", "Recompensa aplicada")));
        assertEquals("$383.00", ((TextView) ticket.findViewById(R.id.lbl_subtotal)).getText().toString());   // + two Molletes
    }
}
