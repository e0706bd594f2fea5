// Stand-in for play-services-maps' com.google.android.gms.maps.model.LatLngBounds: the smallest
// box of latitudes and longitudes that holds the points the builder was given.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    private LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

        public Builder() {
        }

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        /** Bounds need at least one point. */
        public LatLngBounds build() {
            if (south > north) throw new IllegalStateException("no points included");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
