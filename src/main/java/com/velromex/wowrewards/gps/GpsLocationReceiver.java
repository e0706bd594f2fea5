/*
 * Broadcast receiver whose onReceive has an empty body, so a delivered broadcast has no effect.
 */
package com.velromex.wowrewards.gps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GpsLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
