/*
 * Calls the Google Places web service on a background thread in two modes. search() sends typed
 * text to autocomplete and turns each prediction into an AddressInfo that carries a place id.
 * getDetail() later looks up that place id and fills the postal code and a lat/lng object into the
 * same AddressInfo. m_type, set just before execute(), picks the mode, and both modes report a
 * List<AddressInfo> through the listener on the background thread. Connection failures still call
 * onSuccess, with an empty list, as no failure callback exists.
 */
package com.velromex.wowrewards.api;

import android.os.AsyncTask;
import android.util.Log;

import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.utils.LangUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlaceApi extends AsyncTask {

    private static final String LOG_TAG = "Google Places Autocomplete";
    private static final String PLACES_API_BASE = Config.GOOGLE_MAPS_API + "place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String TYPE_DETAILS = "/details";
    private static final String OUT_JSON = "/json";

    /**
     * Read once, when the class is first loaded, from a string resource through LangUtils.
     */
    private static final String API_KEY = LangUtils.getInstance().getString(R.string.google_maps_key);

    private static int AUTOCOMPLETE = 1;
    private static int DETAIL = 2;

    /**
     * Holds only the most recently created object; each getInstance call replaces it.
     */
    private static GooglePlaceApi instance = null;
    private GooglePlaceApiListener m_listener = null;
    private int m_type = AUTOCOMPLETE;
    private String m_input = "";
    private String m_placeId = "";
    private AddressInfo m_addressInfo = null;

    public GooglePlaceApi()
    {

    }

    /**
     * Builds a new task on every call because an AsyncTask can be executed only once; reusing one
     * for a second search would fail in execute().
     */
    public static GooglePlaceApi getInstance( GooglePlaceApiListener listener )
    {
        instance = new GooglePlaceApi();
        instance.m_listener = listener;
        return instance;
    }

    public void setListener( GooglePlaceApiListener listener )
    {
        m_listener = listener;
    }

    public void search( String input ) {
        m_type = AUTOCOMPLETE;
        m_input = input;
        // The input is passed as a parameter, but doInBackground reads m_input instead.
        this.execute( m_input );
    }

    public void getDetail( AddressInfo addressInfo) {
        m_type = DETAIL;
        m_addressInfo = addressInfo;
        // m_addressInfo must be non-null and carry a place id, since the background thread
        // dereferences it and then updates it in place.
        this.execute();
    }

    @Override
    protected Object doInBackground(Object[] params) {

        if (m_type == AUTOCOMPLETE)
        {
            List<AddressInfo> resultList = new ArrayList<>();

            StringBuilder jsonResults = new StringBuilder();
            HttpURLConnection conn = null;

            try {
                StringBuilder sb = new StringBuilder(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);
                sb.append("?key=" + API_KEY);
                // Encoding keeps spaces and symbols intact in the query, e.g. "12 Main St" becomes
                // "12+Main+St".
                sb.append("&input=" + URLEncoder.encode( m_input, "utf8"));
                // A country restriction is added only when autocomplete filtering is enabled and
                // the configured value is not the wildcard "*"; the value is appended without
                // encoding.
                if (Config.IS_AUTO_COMPLETE && !Config.IS_AUTOCOMPLETE_COUNTRIES.equals("*") )
                {
                    sb.append("&components=" + Config.IS_AUTOCOMPLETE_COUNTRIES);
                }

                URL url = new URL(sb.toString());
                URLConnection connection = url.openConnection();
                // Callback.openConnection and Callback.getInputStream route the request through
                // the Dynatrace monitoring library before the body is read.
                Callback.openConnection( connection );
                conn = (HttpURLConnection) connection;
                InputStreamReader in = new InputStreamReader( Callback.getInputStream( conn ) );
                // Load the results into a StringBuilder
                int read;
                char[] buff = new char[1024];
                // Reads the body in 1024-character chunks until end of stream, using the
                // platform's default charset.
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
            } catch (MalformedURLException e) {
                Log.e( LOG_TAG , "Error processing Places API URL", e);
                // On a URL or I/O failure, the empty list is returned and also passed to the
                // listener.
                if (m_listener != null) {
                    m_listener.onSuccess( resultList );
                }
                return resultList;
            } catch (IOException e) {
                Log.e( LOG_TAG , "Error connecting to Places API", e);
                if (m_listener != null) {
                    m_listener.onSuccess( resultList );
                }
                return resultList;
            } finally {
                // Runs even after the early returns in the catch blocks, so the connection is
                // always released once opened.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Create a JSON object hierarchy from the results
            JSONArray predsJsonArray = new JSONArray();
            try {
                // If the body is not valid JSON or has no "predictions" array, the array stays
                // empty and the listener receives an empty list.
                JSONObject jsonObj = new JSONObject(jsonResults.toString() );
                predsJsonArray = jsonObj.getJSONArray("predictions");
            } catch (JSONException e) {
                Log.e("Google Places Autocomplete", "Cannot process JSON results", e);
            }

            // Extract the Place descriptions from the results
            for( int i=0; i<predsJsonArray.length(); i++)
            {
                JSONObject json = null;
                JSONObject mainJson = null;
                String main_text = "";
                String description = "";

                try {
                    mainJson = predsJsonArray.getJSONObject(i);
                    // A missing "structured_formatting" throws here, leaving json null and both
                    // main_text and description as "", because description is read afterwards.
                    json = mainJson.getJSONObject( "structured_formatting" );
                    main_text = json.getString( "main_text" );
                    description = mainJson.getString( "description" );
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String secondary_text = "";
                // "secondary_text" is optional in a prediction; when absent the AddressInfo gets
                // "" for its third field.
                if (json != null && json.has( "secondary_text" ))
                {
                    try {
                        secondary_text = json.getString( "secondary_text" );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String placeId = "";
                try {
                    placeId = mainJson.getString( "place_id" );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Maps description, main text and secondary text onto the same three constructor
                // fields that GoogleAddressApi fills with full address, name and sub-address.
                AddressInfo addrInfo = new AddressInfo(description, main_text, secondary_text);
                addrInfo.setPlaceId( placeId );
                resultList.add( addrInfo );
            }

            if (m_listener != null) {
                m_listener.onSuccess( resultList );
            }

        }
        else
        {

            List<AddressInfo> resultList = new ArrayList<>();

            StringBuilder jsonResults = new StringBuilder();
            HttpURLConnection conn = null;

            try {
                StringBuilder sb = new StringBuilder(PLACES_API_BASE + TYPE_DETAILS + OUT_JSON);
                sb.append("?key=" + API_KEY);
                // The stored place id is appended without URL encoding.
                sb.append("&place_id=" + m_addressInfo.placeId() );

                URL url = new URL(sb.toString());
                URLConnection connection = url.openConnection();
                Callback.openConnection( connection );
                conn = (HttpURLConnection) connection;
                InputStreamReader in = new InputStreamReader( Callback.getInputStream( conn ) );
                // Load the results into a StringBuilder
                int read;
                char[] buff = new char[1024];
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
            } catch (MalformedURLException e) {
                Log.e( LOG_TAG , "Error processing Places API URL", e);
                // As in the autocomplete branch, a failure passes the empty list to the listener.
                if (m_listener != null) {
                    m_listener.onSuccess( resultList );
                }
                return resultList;
            } catch (IOException e) {
                Log.e( LOG_TAG , "Error connecting to Places API", e);
                if (m_listener != null) {
                    m_listener.onSuccess( resultList );
                }
                return resultList;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj = new JSONObject(jsonResults.toString() );
            } catch (JSONException e) {
                Log.e("Google Places Autocomplete", "Cannot process JSON results", e);
            }

            String postal_code = "";

            try {
                // Scans every address component; the match on type "postal_code" ignores case, and
                // if several components match, the last one's long_name wins.
                JSONArray addressComponents = jsonObj.getJSONObject( "result" ).getJSONArray( "address_components" );

                for (int i = 0; i < addressComponents.length(); i++) {
                    JSONObject entry = addressComponents.getJSONObject(i);
                    JSONArray typeArray = entry.getJSONArray("types");

                    for (int j = 0; j < typeArray.length(); j++) {
                        if (typeArray.get(j).toString().equalsIgnoreCase("postal_code")) {
                            postal_code = addressComponents.getJSONObject(i).getString("long_name");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Stay 0,0 when the response lacks result.geometry.location, so a missing location is
            // not distinguishable from a point at 0,0.
            double lat = 0, lng = 0;
            try {
                JSONObject json = jsonObj.getJSONObject( "result" ).getJSONObject( "geometry" ).getJSONObject( "location" );
                lat = json.getDouble( "lat" );
                lng = json.getDouble( "lng" );
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The coordinates are stored as a JSON object with "lat" and "lng" keys rather than as
            // a LatLng.
            JSONObject locationObj = new JSONObject();
            try {
                locationObj.put("lat", lat);
                locationObj.put("lng", lng);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Updates the caller's own AddressInfo, so the list passed to the listener holds that
            // same object.
            m_addressInfo.setZipcode(postal_code);
            m_addressInfo.setLocation( locationObj );

            resultList.add( m_addressInfo );

            if (m_listener != null) {
                m_listener.onSuccess( resultList );
            }

        }

        // Results reach callers only through the listener; this value is not used by any code
        // here.
        return null;
    }

    public interface GooglePlaceApiListener
    {
        void onSuccess(List<AddressInfo> list);
    }
}
