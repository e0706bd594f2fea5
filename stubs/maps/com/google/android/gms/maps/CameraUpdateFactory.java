// Stand-in for play-services-maps' com.google.android.gms.maps.CameraUpdateFactory: the camera
// changes the app asks for, to a given position or onto a set of points.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** The deepest zoom (street detail); a single point is shown at this zoom. */
    private static final float MAX_ZOOM = 21f;
    /** The map's tiles are this many dp wide, and the world is one tile wide at zoom 0. */
    private static final double TILE_DP = 256;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current, MapView view) {
                return position;
            }
        };
    }

    /**
     * The camera centres on the bounds and zooms as deep as the bounds still fit in the view less
     * the padding (in pixels) on each side. A map with no room for them keeps its zoom.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition applyTo(CameraPosition current, MapView view) {
                LatLng sw = bounds.southwest, ne = bounds.northeast;
                LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                float zoom = current.zoom;
                double width = view.getWidth() - 2.0 * padding, height = view.getHeight() - 2.0 * padding;
                if (width > 0 && height > 0) {
                    double tile = TILE_DP * view.getResources().getDisplayMetrics().density;
                    // the share of the world's width and of its (Mercator) height the bounds take
                    double x = (ne.longitude - sw.longitude) / 360;
                    double y = (mercator(ne.latitude) - mercator(sw.latitude)) / (2 * Math.PI);
                    double fit = Math.min(log2(width / (tile * x)), log2(height / (tile * y)));
                    zoom = (float) Math.max(0, Math.min(MAX_ZOOM, fit));
                }
                return new CameraPosition.Builder().target(centre).zoom(zoom).build();
            }
        };
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
