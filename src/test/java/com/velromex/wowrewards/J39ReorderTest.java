/*
 * Completes an order placed through the app, opens its ticket and taps reorder. It then checks
 * that checkout opens and that the backend holds exactly one open cart. That cart must carry the
 * order's two product lines in order, with Molletes first.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.CartApi;
import standin.backend.OrdersApi;
import standin.backend.Store;

/** J39: a finished order is ordered again: its products go into a new cart and checkout opens. */
public class J39ReorderTest extends OrdersAppTest {

    @Test
    public void reorderFillsACartAndOpensCheckout() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        ConfirmationActivity tracking = orderThroughApp(account);
        long id = orderShown(tracking);
        advanceTo(id, OrdersApi.COMPLETED);
        OrderInfoActivity ticket = openTicket(closeTracking(tracking), id);
        // The reorder button appears only once the ticket has loaded, so it is tapped only after
        // it shows.
        waitUntil("the reorder button", () -> ticket.findViewById(R.id.btn_reorder).isShown());
        tap(ticket.findViewById(R.id.btn_reorder));
        next(CheckoutActivity.class);

        List<Map<String, Object>> carts = CartApi.openCarts(backend.store(), Store.id(account));
        // Exactly one open cart: reordering must not leave a second cart beside the one it fills.
        assertEquals(1, carts.size());
        List<?> lines = (List<?>) carts.get(0).get("products");
        assertEquals(2, lines.size());
        assertEquals("Molletes", ((Map<?, ?>) lines.get(0)).get("name"));
    }
}
