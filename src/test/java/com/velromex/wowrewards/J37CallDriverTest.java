package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J37: from the tracking screen the user calls the driver (the dialer intent; nothing is dialled). */
public class J37CallDriverTest extends OrdersAppTest {

    @Test
    public void callButtonStartsACallToTheDriver() {
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));
        advanceTo(orderShown(tracking), 8);   // a driver takes it
        waitUntil("the driver", () -> texts(tracking).contains("Luis Romero"));
        // the user allows phone calls when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(tracking.findViewById(R.id.btn_driver_phone));

        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5587654321", call.getDataString());
    }
}
