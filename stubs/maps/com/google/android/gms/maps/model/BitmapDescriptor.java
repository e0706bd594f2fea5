// Stand-in for play-services-maps' com.google.android.gms.maps.model.BitmapDescriptor: the picture
// a marker is drawn with (the default pin, a drawable resource or a bitmap). Nothing is drawn here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    /** The drawable resource, or 0. */
    final int resourceId;
    /** The bitmap, or null. */
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
