// Stand-in for play-services-maps' com.google.android.gms.maps.model.Marker: a marker on the map,
// as GoogleMap.addMarker put it there, until it is removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final Collection<Marker> map;

    /** Made by GoogleMap.addMarker; on is the map's collection of markers it is in. */
    public Marker(MarkerOptions options, Collection<Marker> on) {
        position = options.position;
        icon = options.icon;
        title = options.title;
        map = on;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Takes the marker off the map; removing it again does nothing. */
    public void remove() {
        map.remove(this);
    }
}
