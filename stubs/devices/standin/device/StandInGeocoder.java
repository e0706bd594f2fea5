// Stand-in for the device's geocoding service behind android.location.Geocoder, as a Robolectric shadow; see the class comment.
package standin.device;

import android.location.Address;
import android.location.Geocoder;

import com.velromex.wowrewards.constants.Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's geocoding service behind android.location.Geocoder (on a phone, Google's
 * geocoder reached through Play services): a Robolectric shadow whose lookups ask the Geocoding web
 * API at Config.GOOGLE_MAPS_API (answered by the stand-in backend from its seeded streets) and turn
 * the results into Address objects as the service fills them. Tests that reach the geocoder name it
 * in {@code @Config(shadows = StandInGeocoder.class)}.
 */
@Implements(Geocoder.class)
public class StandInGeocoder {

    @Implementation
    protected static boolean isPresent() {
        // Always true here; the platform answers false on a device without a geocoding backend.
        return true;
    }

    /**
     * Coordinates go out unchecked, while the platform Geocoder throws IllegalArgumentException
     * for a latitude outside -90..90 or a longitude outside -180..180.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return lookup("latlng=" + latitude + "," + longitude, maxResults);
    }

    /**
     * A null name fails in URLEncoder.encode with NullPointerException, where the platform throws
     * IllegalArgumentException.
     */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        return lookup("address=" + URLEncoder.encode(locationName, "UTF-8"), maxResults);
    }

    private static List<Address> lookup(String query, int maxResults) throws IOException {
        // The language comes from the JVM's default locale, not the locale the Geocoder was built
        // with, which this shadow never sees.
        HttpURLConnection c = (HttpURLConnection) new URL(Config.GOOGLE_MAPS_API + "geocode/json?" + query
                + "&language=" + Locale.getDefault().getLanguage() + "&key=device-geocoder").openConnection();
        String body;
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toString(StandardCharsets.UTF_8.name());
        } finally {
            c.disconnect();
        }
        try {
            JSONObject json = new JSONObject(body);
            String status = json.getString("status");
            List<Address> list = new ArrayList<>();
            if (status.equals("ZERO_RESULTS")) return list;
            if (!status.equals("OK")) throw new IOException("geocoder: " + status + " " + json.optString("error_message"));
            JSONArray results = json.getJSONArray("results");
            for (int i = 0; i < results.length() && i < maxResults; i++) list.add(address(results.getJSONObject(i)));
            return list;
        } catch (JSONException e) {
            throw new IOException("geocoder: unreadable answer", e);
        }
    }

    private static Address address(JSONObject result) throws JSONException {
        Address a = new Address(Locale.getDefault());
        a.setAddressLine(0, result.getString("formatted_address"));
        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
        a.setLatitude(location.getDouble("lat"));
        a.setLongitude(location.getDouble("lng"));
        JSONArray components = result.getJSONArray("address_components");
        for (int i = 0; i < components.length(); i++) {
            JSONObject part = components.getJSONObject(i);
            String type = part.getJSONArray("types").getString(0);
            String name = part.getString("long_name");
            switch (type) {
                case "street_number": a.setFeatureName(name); a.setSubThoroughfare(name); break;
                case "route": a.setThoroughfare(name); break;
                case "sublocality_level_1": a.setSubLocality(name); break;
                case "locality": a.setLocality(name); break;
                case "administrative_area_level_1": a.setAdminArea(name); break;
                case "country": a.setCountryName(name); a.setCountryCode(part.getString("short_name")); break;
                case "postal_code": a.setPostalCode(name); break;
                default: break;
            }
        }
        return a;
    }
}
