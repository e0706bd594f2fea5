package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.utils.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.backend.OrdersApi;

/** J43: with a completed order the app asks to be rated, and opens its store page (no store is opened here). */
public class J43RateAppTest extends OrdersAppTest {

    @Test
    public void completedOrderLeadsToTheStorePage() {
        Map<String, Object> account = account(USER_PHONE, USER_EMAIL);
        long id = placeOrder(account, 2, CASH);
        advanceTo(id, OrdersApi.COMPLETED);
        MainActivity main = startSignedIn(account);
        Dialog[] ask = new Dialog[1];
        waitUntil("the question", () -> (ask[0] = ShadowDialog.getLatestDialog()) != null
                && texts(ask[0].getWindow().getDecorView()).contains("Califica la app"));
        tap(ask[0].findViewById(R.id.confirm_button));

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(Session.getInstance().appIsRated());
    }
}
