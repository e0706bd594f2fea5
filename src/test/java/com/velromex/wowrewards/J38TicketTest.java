package com.velromex.wowrewards;

import static org.junit.Assert.assertTrue;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;

import org.junit.Test;

import java.util.List;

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
}
