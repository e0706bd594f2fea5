/*
 * Follows a delivered order to completion and through the rating flow. Status 11, then one advance
 * to status 1, are each awaited in OrderManager's order list. The home tab then shows a
 * RateOrderDialog, whose rate button opens ReviewFragment, where stars and a comment are entered
 * and sent. The review stored in the backend's "reviews" list and the order's review field are
 * checked last.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velromex.wowrewards.manager.OrderManager;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.ui.main.confirmation.RateOrderDialog;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.myorders.review.ReviewFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.backend.OrdersApi;

/** J40: when the order delivered is completed, home asks to rate it, and the rating is kept. */
public class J40RateOrderTest extends OrdersAppTest {

    @Test
    public void completedOrderIsRatedFromTheHomePrompt() {
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));
        long id = orderShown(tracking);
        advanceTo(id, 11);   // the driver delivered it
        closeTracking(tracking);
        // The app learns of status 11 asynchronously, so the test waits until OrderManager's
        // cached list shows it before it advances the order again.
        waitUntil("the delivered order", () -> OrderManager.getInstance().orderList().stream()
                .anyMatch(o -> o.getId() == id && o.status() == 11));

        OrdersApi.advance(backend, id);   // the order is completed, heard through the live updates
        // One advance from 11 leaves the order at status 1, the completed state that the prompt
        // waits for.
        waitUntil("the completed order", () -> OrderManager.getInstance().orderList().stream()
                .anyMatch(o -> o.getId() == id && o.status() == 1));
        tap(main.findViewById(R.id.tab_home));
        shownFragment(main, HomeFragment.class);
        // A one-element array, because the lambda below can only capture an effectively final
        // local.
        RateOrderDialog[] prompt = new RateOrderDialog[1];
        waitUntil("the prompt to rate the order", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a dialog fragment that has created its view counts as shown.
                if (f instanceof RateOrderDialog && f.getView() != null) prompt[0] = (RateOrderDialog) f;
            }
            return prompt[0] != null;
        });
        tap(prompt[0].requireView().findViewById(R.id.rate));

        ReviewFragment review = shownFragment(main, ReviewFragment.class);
        // The stored scores asserted below (quality 5, delivery 4) come from the app's mapping of
        // these star views, so changing the taps changes the expected values.
        for (int star : new int[]{R.id.img_q_4, R.id.img_p_3, R.id.img_s_4, R.id.img_pq_4}) {
            tap(review.requireView().findViewById(star));
        }
        ((TextView) review.requireView().findViewById(R.id.txt_comments)).setText("Llegó caliente");
        tap(review.requireView().findViewById(R.id.btn_continue));
        // The thanks dialog is looked up as the latest dialog shown and is identified by its text.
        waitUntil("the thanks", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("¡Listo!"));

        // The first stored review is taken, which assumes this test's review is the only one.
        Map<String, Object> kept = backend.store().list("reviews").get(0);
        assertEquals(5L, kept.get("quality"));
        assertEquals(4L, kept.get("delivery"));
        assertEquals("Llegó caliente", kept.get("comment"));
        assertTrue(order(id).get("review") != null);
    }
}
