package com.velromex.wowrewards;

import static org.junit.Assert.fail;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.manager.MessageManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.SocketManager;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.ui.main.home.checkout.WowPointManager;
import com.velromex.wowrewards.ui.main.myorders.MyOrdersFragment;
import com.velromex.wowrewards.ui.main.myorders.chat.ChatActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.Backend;
import standin.backend.Json;
import standin.backend.OrdersApi;
import standin.backend.Store;

/**
 * What the orders, tracking, chat and review tests share: an order placed through the app's
 * checkout (home → VIPS Reforma → two Molletes → cash → place), earlier orders placed through
 * the backend's own cart and place-order endpoints called as the app calls them,
 * the backend moving orders along, and the orders tab of MainActivity.
 */
abstract class OrdersAppTest extends CheckoutAppTest {

    /** VIPS Reforma, and its Molletes at $89 (two make the $100 minimum). */
    static final long BUSINESS_ID = 101, PRODUCT = 1101;
    /** The seed's cash pay method. */
    static final long CASH = 1;

    /**
     * A fresh process for each test: Robolectric keeps the app's static singletons from one test
     * to the next (a live-update poll that the last test's looper dropped, its last event number,
     * its orders and chat, the chat type in the session, the points converted per order id), so
     * the ones these jobs rest on start anew.
     */
    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[]{SocketManager.class, OrderManager.class, MessageManager.class, Session.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        WowPointManager.INSTANCE.getCurrentConverts().clear();
    }

    /** Orders and drivers move only when a test moves them (the backend's clock stays still). */
    @Before
    public void stillClock() {
        synchronized (backend.store()) {
            backend.store().seedMap("order_flow").put("status_seconds", 0L);
            backend.store().seedMap("order_flow").put("driver_seconds", 0L);
        }
    }

    /** The remote config shows the points and their value (as the stand-in reads it, at the splash). */
    protected static void showPoints() {
        System.setProperty("standin.remoteconfig.showPoints", "true");
        System.setProperty("standin.remoteconfig.ShowAmount", "true");
    }

    @After
    public void defaultRemoteConfig() {
        System.clearProperty("standin.remoteconfig.showPoints");
        System.clearProperty("standin.remoteconfig.ShowAmount");
    }

    /** From the tracking screen, once the driver shows, the chat with the driver. */
    protected ChatActivity driverChat(ConfirmationActivity tracking) {
        waitUntil("the driver", () -> texts(tracking).contains("Luis Romero"));
        tap(tracking.findViewById(R.id.btn_driver_chat));
        return next(ChatActivity.class);
    }

    /**
     * The user signs in and orders two Molletes at VIPS Reforma through the app, delivered to the
     * account's address (its notes already given) and paid in cash; returns the tracking screen
     * the app opens after placing it.
     */
    protected ConfirmationActivity orderThroughApp(Map<String, Object> account) {
        synchronized (backend.store()) {
            backend.store().addressesOf(Store.id(account)).get(0).put("address_notes", "Portón negro");
        }
        CheckoutActivity checkout = checkout(account, "Molletes", "Molletes");
        payWith(checkout, "Efectivo");
        tap(checkout.findViewById(R.id.btn_place_order));
        ConfirmationActivity tracking = next(ConfirmationActivity.class);
        waitUntil("the order on the tracking screen", () -> orderShown(tracking) == lastOrderId());
        return tracking;
    }

    /** The id of the order the tracking screen shows (its "#id"), or 0. */
    protected static long orderShown(ConfirmationActivity tracking) {
        String shown = ((TextView) tracking.findViewById(R.id.tv_order)).getText().toString();
        return shown.startsWith("#") ? Long.parseLong(shown.substring(1)) : 0;
    }

    /** The id of the newest order on the backend. */
    protected long lastOrderId() {
        synchronized (backend.store()) {
            List<Map<String, Object>> orders = backend.store().list("orders");
            return orders.isEmpty() ? -1 : Store.id(orders.get(orders.size() - 1));
        }
    }

    /** The user closes the tracking screen; back on MainActivity, which shows the orders tab after an order is placed. */
    protected MyOrdersFragment closeTracking(ConfirmationActivity tracking) {
        tap(tracking.findViewById(R.id.btn_close));
        backTo(main, tracking);
        return shownFragment(main, MyOrdersFragment.class);
    }

    /**
     * The user places an order of two Molletes at VIPS Reforma through the backend's endpoints, as
     * the app calls them: delivery (1) to the account's address, pickup (2) or in the restaurant
     * (3), paid in cash. Returns its id.
     */
    protected long placeOrder(Map<String, Object> account, long type) {
        long uid = Store.id(account);
        String token;
        synchronized (backend.store()) {
            token = backend.store().newSession(account);
        }
        call(token, "PUT", "/api/es/wow/order_options", Backend.map("user_id", uid, "type", type));
        call(token, "POST", "/api/es/wow/carts/add_product", Backend.map("business_id", BUSINESS_ID, "user_id", uid,
                "product", Json.write(Backend.map("id", PRODUCT, "quantity", 2L, "comment", ""))));
        call(token, "POST", "/api/es/wow/users/" + uid, Backend.map(
                "name", account.get("name"), "lastname", account.get("lastname"), "email", account.get("email"),
                "country_phone_code", "52", "cellphone", account.get("cellphone"), "zipcode", "06600",
                "address", "Paseo de la Reforma 250, Juárez, Ciudad de México", "address_notes", "",
                "location", "{\"lat\":19.4285,\"lng\":-99.1650}"));
        Map<String, Object> cart = result(call(token, "POST", "/api/es/wow/carts/change_paymethod", Backend.map(
                "business_id", BUSINESS_ID, "paymethod_id", CASH, "paymethod_data", "{}")));
        Map<String, Object> placed = result(call(token, "POST", "/api/es/wow/carts/" + cart.get("uuid") + "/place", Backend.map(
                "paymethod_id", CASH, "paymethod_data", "{}", "amount", cart.get("total"),
                "delivery_zone_id", 0, "user_id", uid, "data", "{}")));
        call(token, "PUT", "/api/es/wow/order_options", Backend.map("user_id", uid, "type", 1L));
        synchronized (backend.store()) {
            backend.store().sessions.remove(token);
        }
        return ((Number) ((Map<?, ?>) placed.get("order")).get("id")).longValue();
    }

    /** The order as the backend keeps it. */
    protected Map<String, Object> order(long id) {
        synchronized (backend.store()) {
            return OrdersApi.find(backend.store(), String.valueOf(id));
        }
    }

    /** The backend moves the order along until it is in this status. */
    protected void advanceTo(long id, long status) {
        for (int i = 0; i < 10 && ((Number) order(id).get("status")).longValue() != status; i++) OrdersApi.advance(backend, id);
        if (((Number) order(id).get("status")).longValue() != status) fail("order " + id + " never reached status " + status);
    }

    /** The orders tab of MainActivity. */
    protected MyOrdersFragment ordersTab(MainActivity main) {
        tap(main.findViewById(R.id.tab_order));
        return shownFragment(main, MyOrdersFragment.class);
    }

    /** From the orders list, the tracking of the order in progress (its "see order" button). */
    protected ConfirmationActivity openTracking(MyOrdersFragment orders, long id) {
        RecyclerView list = orders.requireView().findViewById(R.id.my_orders_recycler_view);
        waitUntil("the order in the list", () -> listTexts(list).contains("Pedido #" + id));
        tap(list.findViewById(R.id.btn_open_order));
        ConfirmationActivity tracking = next(ConfirmationActivity.class);
        waitUntil("the order's status", () -> orderShown(tracking) == id);
        return tracking;
    }

    /** From the orders list, the ticket of the (only) past order: its row in the list. */
    protected OrderInfoActivity openTicket(MyOrdersFragment orders, long id) {
        RecyclerView list = orders.requireView().findViewById(R.id.my_orders_recycler_view);
        waitUntil("the past order in the list", () -> list.findViewById(R.id.item_preorder) != null);
        tap(list.findViewById(R.id.item_preorder));
        OrderInfoActivity ticket = next(OrderInfoActivity.class);
        waitUntil("the ticket", () -> texts(ticket).contains(String.valueOf(id)) && !texts(ticket).contains("..."));
        return ticket;
    }

    /** The texts of every row of a list, scrolling down through it as the user does. */
    protected List<String> listTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) out.addAll(texts(row.itemView));
        }
        list.scrollToPosition(0);
        idle();
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> result(String body) {
        Object r = ((Map<String, Object>) Json.parse(body)).get("result");
        return r instanceof Map ? (Map<String, Object>) r : null;
    }

    /** A request to the backend with the user's token, its parameters form-encoded. */
    private String call(String token, String method, String path, Map<String, Object> params) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(Backend.text(e.getValue()), StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("x-app-x", "wowrewards");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (code >= 400) fail(method + " " + path + " -> " + code + " " + body);
            return body;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
