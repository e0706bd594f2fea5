// Stand-in for play-services-maps' com.google.android.gms.maps.model.BitmapDescriptorFactory: the
// pictures markers can have.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The map's own pin: neither a resource nor a bitmap of the app's. */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(0, image);
    }
}
