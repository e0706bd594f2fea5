// Stand-in for play-services-maps' com.google.android.gms.maps.MapsInitializer, which loads the
// maps code from the device's Play services. The stand-in maps are plain Java: nothing to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
