/*
 * Three tests of the orders tab, built on OrdersAppTest helpers. Orders are put straight into the
 * backend with placeOrder(account, type) and moved through statuses with advanceTo or
 * OrdersApi.setStatus. The tab's RecyclerView is then read back as texts. The first test covers
 * the in-progress, past and in-restaurant lists, the second that delivered and rejected orders
 * leave the in-progress section, and the third that an active card's map shows its own order's
 * store. The list follows backend changes asynchronously, so each test waits on a text before
 * asserting.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.myorders.MyOrdersFragment;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.backend.OrdersApi;
import standin.backend.RewardsApi;
import standin.backend.Store;

/** J33: the orders tab lists the orders in progress, the past ones and those in the restaurant. */
public class J33OrdersTest extends OrdersAppTest {

    @Test
    public void ordersTabShowsActivePastAndInRestaurantOrders() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // Type 2 is the pickup type, as in the pickup checkout test. Each order is completed
        // before the next is placed.
        long pickup = placeOrder(account, 2);
        advanceTo(pickup, OrdersApi.COMPLETED);
        long table = placeOrder(account, 3);
        advanceTo(table, OrdersApi.COMPLETED);
        // A purchase at business 301 is recorded directly, with no app order behind it, so it can
        // show only in the in-restaurant list, as $189.50.
        RewardsApi.recordPurchase(backend.store(), Store.id(account), 301, 189.5);    // paid at the till
        ConfirmationActivity tracking = orderThroughApp(account);
        long delivery = orderShown(tracking);
        // after placing an order, back on the main screen, the app shows the orders tab
        MyOrdersFragment orders = closeTracking(tracking);
        RecyclerView list = orders.requireView().findViewById(R.id.my_orders_recycler_view);
        // The new delivery order's number is the last thing to reach the list, so waiting for it
        // means the list has loaded.
        waitUntil("the orders", () -> listTexts(list).contains("Pedido #" + delivery));

        List<String> shown = listTexts(list);
        // For the pickup's points below, 2 × $89 = $178, and 5% of that is 8.9, which is expected
        // as +8 pts, so the fraction is dropped.
        assertTrue(shown.toString(), shown.containsAll(List.of("Pedidos en curso", "Recibimos tu pedido", "Compras anteriores")));
        // the pickup order: 2 × $89, 5% in points
        assertTrue(shown.toString(), shown.contains("+8 pts"));

        // The tabs are looked up inside the RecyclerView, so they live in one of its rows rather
        // than in the fragment's own layout.
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Lets the tab switch rebind the rows before they are read again.
        idle();
        shown = listTexts(list);
        assertFalse(shown.toString(), shown.contains("Pedido #" + delivery));
        assertTrue(shown.toString(), shown.containsAll(List.of("VIPS Reforma", "+8 pts", "$189.50")));
    }

    @Test
    public void finishedOrdersLeaveTheActiveList() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // Type 1 is delivery. The pickup-type order is the one rejected below.
        long delivered = placeOrder(account, 1);
        long rejected = placeOrder(account, 2);
        MainActivity main = startSignedIn(account);
        RecyclerView list = ordersTab(main).requireView().findViewById(R.id.my_orders_recycler_view);
        waitUntil("both orders in progress", () -> listTexts(list).containsAll(List.of("Pedido #" + delivered, "Pedido #" + rejected)));

        advanceTo(delivered, 11);                          // the driver delivered it
        OrdersApi.setStatus(backend, rejected, 5);         // the restaurant turned it down
        // The "Pedidos en curso" header disappears only when no order is left in progress, so this
        // waits for both changes at once.
        waitUntil("the lists to change", () -> !listTexts(list).contains("Pedidos en curso"));
        List<String> shown = listTexts(list);
        assertFalse(shown.toString(), shown.contains("Pedido #" + delivered));
        // The rejected order stays listed, marked as cancelled.
        assertTrue(shown.toString(), shown.contains("Cancelado"));
        // points on the products only: the delivery earns none
        assertTrue(shown.toString(), shown.contains("+8 pts"));
    }

    @Test
    public void anActiveOrderCardShowsWhereItsOwnOrderIs() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        long pickup = placeOrder(account, 2);
        // Placed second so that it becomes the newest order.
        long delivery = placeOrder(account, 1);   // the newest: its card comes first
        MainActivity main = startSignedIn(account);
        RecyclerView list = ordersTab(main).requireView().findViewById(R.id.my_orders_recycler_view);
        waitUntil("both orders in progress", () -> listTexts(list).containsAll(List.of("Pedido #" + pickup, "Pedido #" + delivery)));

        advanceTo(delivery, OrdersApi.DELIVERY_COMPLETED_BY_DRIVER);   // the driver delivered it, so the pickup's card comes first
        waitUntil("only the pickup in progress", () -> !listTexts(list).contains("Pedido #" + delivery));
        // findViewById returns the first map_view among the list's rows; once the delivery has
        // left, that map belongs to the pickup's card.
        GoogleMap map = mapOf(list.findViewById(R.id.map_view));
        LatLng store = new LatLng(19.427, -99.1677);   // VIPS Reforma, where the pickup is collected
        // Exactly one marker is expected, and it must sit on the pickup store.
        waitUntil("the store on the card's map", () -> map.markers().size() == 1 && store.equals(map.markers().get(0).getPosition()));
    }
}
