/*
 * Callback that LocationInfo calls with each location fix it accepts.
 */
package com.velromex.wowrewards.gps;

import android.location.Location;

public interface LocationInfoListener {
    void updateLocation(Location location);
}
