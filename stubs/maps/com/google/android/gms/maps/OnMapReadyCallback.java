// Stand-in for play-services-maps' com.google.android.gms.maps.OnMapReadyCallback: what
// MapView.getMapAsync hands the map to.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
