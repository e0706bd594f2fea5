/*
 * Receives a broadcast, logs it at error level, and for the action "onChangeLocation" (case
 * ignored) reads the latitude and longitude extras, each defaulting to 0.
 */
package com.velromex.wowrewards.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class GPSBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Google", "Location Accepted");
        if (intent.getAction().equalsIgnoreCase("onChangeLocation")) {
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);

        }
    }
}
