package com.velromex.wowrewards.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Tracks the best recent fix from both the GPS and network providers and passes each improvement
 * to a single listener.
 */
public class LocationInfo {

    private LocationInfoListener listener = null;
    public static final String TAG = "LocationInfo";
    private LocationManager locationManager;
    private static LocationInfo instance;
    private Location curLocation = null;
    private String provider;
    private boolean inited = false;

    // The minimum distance to change updates in meters
    private static float GPS_MIN_DISTANCE = 1;
    // The minimum time between updates in milliseconds
    private static long GPS_MIN_TIME = 1000;

    /**
     * Network updates use the same 1 m and 1000 ms thresholds as GPS.
     */
    private static float NETWORK_MIN_DISTANCE = 1;
    // The minimum time between updates in milliseconds
    private static long NETWORK_MIN_TIME = 1000;


    public boolean isInited() {
        return inited;
    }

    /**
     * Seeds curLocation from the last known GPS fix, falling back to the network fix, then
     * registers both providers whichever is enabled. Call addListener first, or the seed fix is
     * stored but not delivered.
     */
    public void setup(Context ctx) {
        inited = true;
        locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        curLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (curLocation == null) {
            curLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }


        boolean isGPSProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (isGPSProviderEnabled) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            provider = LocationManager.NETWORK_PROVIDER;
        }


        // Without location permission requestLocationUpdates throws SecurityException. It is only
        // printed; each provider is requested on its own, and inited is cleared if neither could be
        // registered.
        boolean requested = false;
        try {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    GPS_MIN_TIME,
                    GPS_MIN_DISTANCE,
                    GPSLocationListener
            );
            requested = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    NETWORK_MIN_TIME,
                    NETWORK_MIN_DISTANCE,
                    NetworkLocationListener
            );
            requested = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        inited = requested;

        if (curLocation != null) {
            updateLocation(curLocation);
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addListener(LocationInfoListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * Stops both providers but keeps the listener and curLocation, so lat() and lng() still return
     * the last fix.
     */
    public void remove() {
        inited = false;
        try {
            locationManager.removeUpdates(GPSLocationListener);
            locationManager.removeUpdates(NetworkLocationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With no listener the fix is discarded and curLocation does not advance.
     */
    private void updateLocation(Location location) {
        if (listener != null) {
            curLocation = location;
            listener.updateLocation(location);
        }
    }

    /**
     * Both listeners share this logic: the first fix is always taken, and later ones only if
     * isBetterLocation accepts them.
     */
    private final LocationListener GPSLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (curLocation == null) {
                updateLocation(location);

            } else {
                if (isBetterLocation(location, curLocation)) {
                    updateLocation(location);

                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    private final LocationListener NetworkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (curLocation == null) {
                updateLocation(location);

            } else {
                if (isBetterLocation(location, curLocation)) {
                    updateLocation(location);
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * 0 means no fix yet. It cannot be told apart from a real fix on the equator or the prime
     * meridian.
     */
    public double lat() {
        if (curLocation == null) {
            return 0;
        } else {
            return curLocation.getLatitude();
        }
    }

    public double lng() {
        if (curLocation == null) {
            return 0;
        } else {
            return curLocation.getLongitude();
        }
    }

    /**
     * 1000 * 60 * 2 = 120000 ms.
     */
    private static long TWO_MINUTES = 1000 * 60 * 2;

    /**
     * A fix more than two minutes newer always wins, and one more than two minutes older always
     * loses. Otherwise the more accurate fix wins. Failing that, a newer fix wins if it is no less
     * accurate, or if it comes from the same provider and is at most 200 m worse.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Check whether the new location fix is newer or older
        final long timeDelta = location.getTime() - currentBestLocation.getTime();
        final boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        final boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        final boolean isNewer = timeDelta > 0;

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true;
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate
        final int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        final boolean isLessAccurate = accuracyDelta > 0;
        final boolean isMoreAccurate = accuracyDelta < 0;
        final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        final boolean isFromSameProvider = isSameProvider(location.getProvider(),
                currentBestLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether two providers are the same
     */
    private static boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    /**
     * Reports only whether the GPS provider is switched on, not whether permission is granted.
     */
    public static boolean isGPSEnabled(Context ctx) {
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

}
