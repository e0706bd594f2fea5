/*
 * Stateless, blocking geocoding helpers built on the platform Geocoder. getAddressFromLocation
 * reverse-geocodes a point into an AddressInfo, and getLocationFromAddress forward-geocodes text
 * into a LatLng. Both block while Geocoder works, which is why GoogleAddressApi calls
 * getLocationFromAddress from doInBackground. Neither method throws on a geocoding I/O error; each
 * logs it and returns null.
 */
package com.velromex.wowrewards.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.velromex.wowrewards.models.AddressInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleMapApi {
    /**
     * Returns null when Geocoder finds no match or throws IOException, because addressInfo is
     * assigned only after a successful lookup.
     */
    public static AddressInfo getAddressFromLocation(Context context, double lat, double lng) {
        int MAX_RESULT = 1;
        Geocoder geocoder;
        AddressInfo addressInfo = null;
        geocoder = new Geocoder(context, Locale.getDefault());

        try {
            List<Address> list = geocoder.getFromLocation(lat, lng, MAX_RESULT);

            if (list.size() == 0) {
                return null;
            }

            String address = list.get(0).getAddressLine(0);
            String addressName = list.get(0).getFeatureName();
            String city = list.get(0).getLocality();
            String state = list.get(0).getAdminArea();
            String country = list.get(0).getCountryName();
            String postalCode = list.get(0).getPostalCode();
            String countryCode = list.get(0).getCountryCode();

            // Parts are joined with no separator, e.g. "Austin", "Texas" and "United States" give
            // "AustinTexasUnited States"; GoogleAddressApi inserts spaces instead.
            String subAddress = "";
            if (city != null && !city.equals("")) {
                subAddress += city;
            }
            if (state != null && !state.equals("")) {
                subAddress += state;
            }
            if (country != null && !country.equals("")) {
                subAddress += country;
            }
            addressInfo = new AddressInfo(address, addressName, subAddress);
            // Only the postal code is copied on; state and country code are read but not stored.
            addressInfo.setZipcode(postalCode);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return addressInfo;
    }

    public static LatLng getLocationFromAddress(Context context, String strAddress){
        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng p1 = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            // Up to five candidates are requested but only the first is used; a null or empty
            // list, like an IOException, yields null.
            if (address == null || address.size() == 0) {
                return null;
            }

            Address location = address.get(0);

            p1 = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (IOException e) {
            e.printStackTrace();
        }

        return p1;
    }

}
