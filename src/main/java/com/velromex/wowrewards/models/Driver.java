/*
 * Wraps a driver's JSON and exposes the raw location, its coordinates, the cellphone and the
 * image. lat and lng accept "location" either as escaped JSON text inside a string or as a nested
 * object. All errors are swallowed silently and replaced by defaults.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Driver extends BaseModel {

    public Driver() {
        super();
    }

    public Driver(String json) throws JSONException {
        super(json);
    }

    public String location() {
        String location = "";
        try {
            location = getString("location");
        } catch (JSONException e) {
        }
        return location;
    }

    public double lat() {
        double lat = 0;
        try {
            String loc = getString("location");
            // Drops the first and last characters only when the string has more than one.
            // Backslashes are then removed so escaped JSON text parses. If the result does not
            // start with "{", the nested object is read instead. Any failure leaves 0.
            loc = loc.length() > 1 ? loc.substring(1, loc.length() - 1) : loc;
            loc = loc.replace("\\", "");
            JSONObject jsonObject = loc.startsWith("{") ? new JSONObject(loc) : getJSONObject("location");
            lat = jsonObject.getDouble("lat");
        } catch (JSONException e) {
        }
        return lat;
    }

    public double lng() {
        double lng = 0;
        try {
            String loc = getString("location");
            loc = loc.length() > 1 ? loc.substring(1, loc.length() - 1) : loc;
            loc = loc.replace("\\", "");
            JSONObject jsonObject = loc.startsWith("{") ? new JSONObject(loc) : getJSONObject("location");
            lng = jsonObject.getDouble("lng");
        } catch (JSONException e) {
        }
        return lng;
    }

    public String cellphone() {
        // Unlike the other string readers, the fallback here is null, so callers must null-check
        // the cellphone.
        String response = null;
        try {
            response = getString("cellphone");
        } catch (JSONException e) {
        }
        return response;
    }

    public String image() {
        String image = "";
        try {
            image = getString("image");
            image = Utils.checkNullString(image);
        } catch (JSONException e) {
        }
        return image;
    }
}
