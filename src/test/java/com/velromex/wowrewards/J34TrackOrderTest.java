package com.velromex.wowrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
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

        // the driver's marker follows the driver; the camera takes in the driver and the user's home
        GoogleMap map = mapOf(tracking.findViewById(R.id.map_view));
        OrdersApi.moveDriver(backend, id, 19.4278, -99.1663);
        LatLng driver = new LatLng(19.4278, -99.1663);
        waitUntil("the driver's marker to move", () -> map.markers().stream().anyMatch(m -> driver.equals(m.getPosition())));
        // the home is the account's address (AppTest.account)
        assertEquals((19.4285 + driver.latitude) / 2, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals((-99.1650 + driver.longitude) / 2, map.getCameraPosition().target.longitude, 1e-9);
    }
}
