package com.velromex.wowrewards;

import static org.junit.Assert.fail;

import com.velromex.wowrewards.manager.MessageManager;
import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.manager.SocketManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.myorders.order.OrderInfoActivity;
import com.velromex.wowrewards.ui.main.myorders.MyOrdersFragment;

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
 * What the orders, tracking, chat and review tests share: orders placed through the backend's own
 * cart and place-order endpoints, called as the app calls them (E-45, E-47, E-55, E-35, E-56),
 * and the orders tab of MainActivity.
 */
abstract class OrdersAppTest extends AppTest {

    /**
     * A fresh process for each test: Robolectric keeps the app's static singletons from one test
     * to the next (a live-update poll that the last test's looper dropped, its last event number,
     * its orders and chat), so the ones these jobs rest on start anew.
     */
    @Before
    public void freshSingletons() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[]{SocketManager.class, OrderManager.class, MessageManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** VIPS Reforma, and its Molletes at $89 (two make the $100 minimum). */
    static final long BUSINESS = 101, PRODUCT = 1101;
    /** Seed pay methods: cash, and the WOW balance. */
    static final long CASH = 1, WOW_BALANCE = 4;

    /**
     * The user places an order of two Molletes at VIPS Reforma: delivery (1) to the account's
     * address, pickup (2) or in the restaurant (3), paid with the pay method. Returns its id.
     */
    protected long placeOrder(Map<String, Object> account, long type, long paymethod) {
        long uid = Store.id(account);
        String token;
        synchronized (backend.store()) {
            token = backend.store().newSession(account);
        }
        call(token, "PUT", "/api/es/wow/order_options", Backend.map("user_id", uid, "type", type));
        Map<String, Object> cart = result(call(token, "POST", "/api/es/wow/carts/add_product", Backend.map(
                "business_id", BUSINESS, "user_id", uid,
                "product", Json.write(Backend.map("id", PRODUCT, "quantity", 2L, "comment", "")))));
        call(token, "POST", "/api/es/wow/users/" + uid, Backend.map(
                "name", account.get("name"), "lastname", account.get("lastname"), "email", account.get("email"),
                "country_phone_code", "52", "cellphone", account.get("cellphone"), "zipcode", "06600",
                "address", "Paseo de la Reforma 250, Juárez, Ciudad de México", "address_notes", "",
                "location", "{\"lat\":19.4285,\"lng\":-99.1650}"));
        cart = result(call(token, "POST", "/api/es/wow/carts/change_paymethod", Backend.map(
                "business_id", BUSINESS, "paymethod_id", paymethod, "paymethod_data", "{}")));
        Map<String, Object> placed = result(call(token, "POST", "/api/es/wow/carts/" + cart.get("uuid") + "/place", Backend.map(
                "paymethod_id", paymethod, "paymethod_data", "{}", "amount", cart.get("total"),
                "delivery_zone_id", 0, "user_id", uid, "data", "{}")));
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

    /** Moves the order along until it is in this status. */
    protected void advanceTo(long id, long status) {
        for (int i = 0; i < 10 && ((Number) order(id).get("status")).longValue() != status; i++) OrdersApi.advance(backend, id);
        if (((Number) order(id).get("status")).longValue() != status) fail("order " + id + " never reached status " + status);
    }

    /** From the orders tab, the tracking of the order in progress (its "see order" button). */
    protected ConfirmationActivity openTracking(MainActivity main, long id) {
        RecyclerView list = ordersTab(main).requireView().findViewById(R.id.my_orders_recycler_view);
        waitUntil("the order in the list", () -> listTexts(list).contains("Pedido #" + id));
        tap(list.findViewById(R.id.btn_open_order));
        ConfirmationActivity tracking = next(ConfirmationActivity.class);
        waitUntil("the order's status", () -> ((TextView) tracking.findViewById(R.id.tv_order)).getText().toString().equals("#" + id));
        return tracking;
    }

    /** From the orders tab, the ticket of the (only) past order: its row in the list. */
    protected OrderInfoActivity openTicket(MainActivity main, long id) {
        RecyclerView list = ordersTab(main).requireView().findViewById(R.id.my_orders_recycler_view);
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

    /** The orders tab of MainActivity. */
    protected MyOrdersFragment ordersTab(MainActivity main) {
        tap(main.findViewById(R.id.tab_order));
        return shownFragment(main, MyOrdersFragment.class);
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
            if (params != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                            .append(URLEncoder.encode(Backend.text(e.getValue()), StandardCharsets.UTF_8));
                }
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token);
            c.setRequestProperty("x-app-x", "wowrewards");
            if (params != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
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
