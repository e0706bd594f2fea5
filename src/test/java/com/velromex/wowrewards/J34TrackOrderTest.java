package com.velromex.wowrewards;

import static org.junit.Assert.assertTrue;

import com.velromex.wowrewards.ui.main.confirmation.ConfirmationActivity;

import org.junit.Test;

import standin.backend.OrdersApi;

/** J34: the order just placed is tracked; the backend's status and driver changes reach the screen. */
public class J34TrackOrderTest extends OrdersAppTest {

    @Test
    public void statusAndDriverChangesReachTheTrackingScreen() {
        ConfirmationActivity tracking = orderThroughApp(account(USER_PHONE, USER_EMAIL));
        long id = orderShown(tracking);
        waitUntil("the status", () -> texts(tracking).contains("Recibimos tu pedido"));

        OrdersApi.advance(backend, id);
        waitUntil("the restaurant to take it", () -> texts(tracking).contains("El restaurante está preparando tu pedido"));
        OrdersApi.advance(backend, id);
        waitUntil("a driver", () -> texts(tracking).contains("Luis Romero"));
        assertTrue(texts(tracking).contains("Un repartidor va por tu pedido"));
    }
}
