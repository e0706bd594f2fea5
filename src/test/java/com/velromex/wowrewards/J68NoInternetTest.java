/*
 * Shows the no-internet screen when the device loses its network, and checks that retrying closes
 * that screen only once the network is back. network sets the connectivity shadow's active network
 * to connected or disconnected Wi-Fi. It then sends the connectivity broadcast the app listens for
 * and idles so the receiver runs.
 */
package com.velromex.wowrewards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velromex.wowrewards.ui.internet.InternetConnectionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** J68: recover when there is no internet (NetworkStateReceiver → InternetConnectionActivity). */
public class J68NoInternetTest extends SignInSteps {

    @Test
    public void lostNetworkShowsTheNoInternetScreenUntilItIsBack() {
        startSignedIn();
        network(false);
        InternetConnectionActivity offline = next(InternetConnectionActivity.class);

        offline.findViewById(R.id.btn_retry).performClick();
        // Retrying while still offline leaves the screen open.
        assertFalse("still offline: the screen stays", offline.isFinishing());
        network(true);
        offline.findViewById(R.id.btn_retry).performClick();
        // Once the network is back, the same retry closes the screen.
        assertTrue(offline.isFinishing());
    }

    /** The device's network drops or comes back, and the system says so. */
    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        // The active network info is what the app reads when the broadcast arrives, so it is set
        // before sending.
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Changing the shadow alone raises no event; the broadcast is what makes the app react.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }
}
