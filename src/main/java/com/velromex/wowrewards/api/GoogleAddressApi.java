/*
 * Geocodes on a background thread in one of two directions. fetchAddress stores coordinates and an
 * address listener, then starts the task, and doInBackground turns the first Geocoder match into
 * an AddressInfo. fetchLocation stores an address string and hands it to
 * GoogleMapApi.getLocationFromAddress to get a LatLng. The m_type field, set just before
 * execute(), picks the branch, and results go straight to the listener from doInBackground, so
 * callbacks run on the background thread. An AsyncTask can be executed only once, so each request
 * needs a new instance.
 */
package com.velromex.wowrewards.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.velromex.wowrewards.models.AddressInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleAddressApi extends AsyncTask {
    private static int ADDRESS = 101;
    private static int LOCATION = 102;

    private Context m_context;
    private GoogleAddressApiListener m_listener = null;
    private GoogleLocationListener m_locationListener = null;
    double m_lat = 0;
    double m_lng = 0;
    String m_address = "";
    /**
     * Only fetchAddress and fetchLocation set this to ADDRESS or LOCATION; doInBackground runs
     * neither branch for any other value.
     */
    int m_type;

    /**
     * Per-request address parts, reset at the start of every ADDRESS run and then overwritten from
     * the first Geocoder match.
     */
    String address;
    String thoroughFare;
    String addressName;
    String city;
    String state;
    String country;
    String postalCode;
    String countryCode;

    public GoogleAddressApi()
    {

    }

    public GoogleAddressApi(Context context, double lat, double lng, GoogleAddressApiListener listener)
    {
        m_context = context;
        m_lat = lat;
        m_lng = lng;
        m_listener = listener;
    }

    public void fetchAddress(Context context, double lat, double lng, GoogleAddressApiListener listener)
    {
        m_type = ADDRESS;
        m_context = context;
        m_lat = lat;
        m_lng = lng;
        m_listener = listener;

        this.execute();
    }

    public void fetchLocation(Context context, String address, GoogleLocationListener listener)
    {
        m_type = LOCATION;
        m_context = context;
        m_locationListener = listener;
        m_address = address;

        this.execute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        if (m_type == LOCATION)
        {
            LatLng latLng = GoogleMapApi.getLocationFromAddress(m_context, m_address != null ? m_address : "");
            // Receives null when GoogleMapApi finds no match or geocoding throws IOException, so
            // the listener must handle a null LatLng.
            m_locationListener.onSuccess( latLng );
        }
        else if (m_type == ADDRESS)
        {
            int MAX_RESULT = 1;
            Geocoder geocoder;
            AddressInfo addressInfo = null;
            geocoder = new Geocoder(m_context, Locale.getDefault());

            address = "";
            thoroughFare = "";
            addressName = "";
            city = "";
            state = "";
            country = "";
            postalCode = "";
            // The "us" default is overwritten by getCountryCode once a match exists, so it
            // survives only on an empty result or an IOException.
            countryCode = "us";

            try {
                List<Address> list = geocoder.getFromLocation(m_lat, m_lng, MAX_RESULT);

                // An empty result is reported as onSuccess(null), not onFailed; only an
                // IOException reaches onFailed.
                if (list.size() == 0) {
                    m_listener.onSuccess( null );
                    return null;
                }

                address = list.get(0).getAddressLine(0);
                thoroughFare = list.get(0).getThoroughfare();
                addressName = list.get(0).getFeatureName();
                city = list.get(0).getLocality();
                state = list.get(0).getAdminArea();
                country = list.get(0).getCountryName();
                postalCode = list.get(0).getPostalCode();
                countryCode = list.get(0).getCountryCode();
                // Prefixes the street to the feature name, e.g. thoroughfare "Main St" and feature
                // name "123" give "Main St 123".
                if (thoroughFare != null && !thoroughFare.equals("")) {
                    addressName = thoroughFare + " " + addressName;
                }
                // Each present part is prefixed with a space, so the result starts with one, e.g.
                // " Austin Texas United States".
                String subAddress = "";
                if (city != null && !city.equals("")) {
                    subAddress += " " + city;
                }
                if (state != null && !state.equals("")) {
                    subAddress += " " + state;
                }
                if (country != null && !country.equals("")) {
                    subAddress += " " + country;
                }
                addressInfo = new AddressInfo(address, addressName, subAddress);
                addressInfo.setZipcode(postalCode);
                // Unlike GoogleMapApi.getAddressFromLocation, this also copies the state onto the
                // AddressInfo.
                addressInfo.setState(state);
            } catch (IOException e) {
                e.printStackTrace();

                m_listener.onFailed();
                return null;
            }

            m_listener.onSuccess( addressInfo );
        }
        return null;
    }

    /**
     * Called from doInBackground, so onSuccess runs on the background thread.
     */
    public interface GoogleLocationListener
    {
        void onSuccess(LatLng latLng);
    }

    /**
     * Both methods are called on the background thread; onSuccess may receive null for a location
     * with no match.
     */
    public interface GoogleAddressApiListener
    {
        void onSuccess(AddressInfo addressInfo);
        void onFailed();
    }
}
