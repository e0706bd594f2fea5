// Stand-in for play-services-maps' com.google.android.gms.maps.model.CircleOptions: what a circle
// is to be (centre, radius in metres, colours), given to GoogleMap.addCircle.
package com.google.android.gms.maps.model;

public final class CircleOptions {

    LatLng center;
    double radius;
    int strokeColor;
    int fillColor;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }
}
