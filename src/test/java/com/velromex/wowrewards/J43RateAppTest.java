/*
 * Completes an order from the tracking screen and waits for the app-rating question among the
 * shown dialogs. It confirms that question, then checks that a VIEW intent for the app's own
 * market details page was started. Session must then record the app as rated.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.OrdersApi;

/** J43: once an order is completed the app asks to be rated, and opens its store page (no store is opened here). */
public class J43RateAppTest extends OrdersAppTest {

    @Test
    public void completedOrderLeadsToTheStorePage() {
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));
        advanceTo(orderShown(tracking), OrdersApi.COMPLETED);
        // A one-element array lets the lambda below hand out the dialog it finds.
        Dialog[] ask = new Dialog[1];
        waitUntil("the question", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Other dialogs may be open, so the question is matched by its text and only while
                // it is showing.
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("Califica la app")) ask[0] = d;
            }
            return ask[0] != null;
        });
        tap(ask[0].findViewById(R.id.confirm_button));

        // Robolectric records the started intent without opening anything.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(Session.getInstance().appIsRated());
    }
}
