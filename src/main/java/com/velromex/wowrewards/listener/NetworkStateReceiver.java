package com.velromex.wowrewards.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity receiver: on every change it asks the ConnectivityManager whether a network is
 * connected and tells each listener that the network is available or unavailable.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    private final List<NetworkStateReceiverListener> m_listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isConnected(context);
        // A copy, so a listener may remove itself while being notified.
        for (NetworkStateReceiverListener listener : new ArrayList<>(m_listeners)) {
            if (connected) {
                listener.networkAvailable();
            } else {
                listener.networkUnavailable();
            }
        }
    }

    public void addListener(NetworkStateReceiverListener listener) {
        if (!m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public void removeListener(NetworkStateReceiverListener listener) {
        m_listeners.remove(listener);
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }
}
