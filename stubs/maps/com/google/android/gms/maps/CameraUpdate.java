// Stand-in for play-services-maps' com.google.android.gms.maps.CameraUpdate: a change of the
// camera, made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** Where the camera of this map goes from where it is now. */
    abstract CameraPosition applyTo(CameraPosition current, MapView view);
}
