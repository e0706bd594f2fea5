// Stand-in for play-services-maps' com.google.android.gms.maps.model.Circle: a circle on the map,
// as GoogleMap.addCircle put it there.
package com.google.android.gms.maps.model;

public final class Circle {

    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final int fillColor;

    /** Made by GoogleMap.addCircle. */
    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
    }
}
