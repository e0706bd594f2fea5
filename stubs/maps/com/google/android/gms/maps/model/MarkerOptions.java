// Stand-in for play-services-maps' com.google.android.gms.maps.model.MarkerOptions: what a marker
// is to be (its position, icon and title), given to GoogleMap.addMarker.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();
    String title;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
