/*
 * Tests that tapping a push notification goes through SplashActivity to the screen that matches
 * its "type". An order update ends on MainActivity's orders tab, and an order message opens
 * ChatActivity for that order. Each test first signs the user in, and all but the last place an
 * order so the notification names a real order id. The last test holds the backend's order lookup
 * on a latch, so the answer arrives while the splash is still waiting.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.onesignal.OneSignal;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.myorders.MyOrdersFragment;
import com.velromex.wowrewards.ui.main.myorders.chat.ChatActivity;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.Session;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.Backend;

/** J70: open a push notification (the OneSignal stand-in delivers it to NotificationOpenedHandler). */
public class J70PushNotificationTest extends OrdersAppTest {

    @Test
    public void orderUpdateOpensTheOrdersTab() throws Exception {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        // Type 1 is delivery, placed through the backend's endpoints rather than the app's
        // checkout.
        long order = placeOrder(account, 1);
        startSignedIn(account);
        MainActivity main = openNotification(new JSONObject().put("type", "order_update").put("order_id", order), MainActivity.class);
        shownFragment(main, MyOrdersFragment.class);
        // Once handled, the session's pending notification type is back to NONE.
        assertEquals(Consts.NotifyType.NONE, Session.getInstance().notifyType());
        // MainActivity.openNotification ran: the aggregator id for the push-tapped event was saved
        waitUntil("the aggregator id", () -> !Session.getInstance().showUserAgregatorId().isEmpty());
    }

    @Test
    public void orderMessageOpensTheChatOfThatOrder() throws Exception {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        long order = placeOrder(account, 1);
        startSignedIn(account);
        openNotification(new JSONObject().put("type", "order_message").put("order_id", order), ChatActivity.class);
        assertEquals(order, Session.getInstance().orderId());
        // Both the stored id and the loaded order match, so the chat's order came from the
        // backend.
        assertEquals(order, Session.getInstance().order().getId());
    }

    @Test
    public void aChatOrderThatComesLateStillOpensOneScreen() throws Exception {
        startSignedIn(account(USER_PHONE, USER_EMAIL));
        // the order can't be loaded, and says so only after the splash's animation played out twice
        CountDownLatch answer = new CountDownLatch(1);
        // The handler blocks for up to 30 seconds until the latch opens, then answers 404, so the
        // splash keeps waiting on this request.
        backend.route("GET", "/api/*/wow/orders/{id}", r -> {
            answer.await(30, TimeUnit.SECONDS);
            return Backend.Resp.fail(404, "Pedido no encontrado");
        });
        // No order 4242 exists on the backend.
        OneSignal.openNotification(new JSONObject().put("type", "order_message").put("order_id", 4242), null);
        idle();
        launch(SplashActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Sixty idle rounds let the splash's animation play out while the request is still
        // pending.
        for (int i = 0; i < 60; i++) idle();
        answer.countDown();
        next(MainActivity.class);
        for (int i = 0; i < 40; i++) idle();
        // After the late failure, MainActivity was the only screen started and nothing followed
        // it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * The user taps a notification with this data: OneSignal hands it to the app's handler and
     * opens the launcher, SplashActivity, which goes on to the expected screen.
     */
    private <T extends android.app.Activity> T openNotification(JSONObject data, Class<T> expected) {
        OneSignal.openNotification(data, null);
        idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tapped notification must start the launcher, SplashActivity, and no other screen.
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        launch(SplashActivity.class, opened);
        return next(expected);
    }
}
