/*
 * Reads a driver update from a push payload: the raw location, lat and lng from a nested
 * "location" object, and "driver_id". Every reader returns a default on any JSONException.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverPush extends BaseModel {

    public DriverPush() {
        super();
    }

    public DriverPush(String json) throws JSONException {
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
            // Expects "location" to be a real nested object. There is no unwrapping of escaped
            // string text here, so a string location yields 0.
            JSONObject jsonObject = getJSONObject("location");
            lat = jsonObject.getDouble("lat");
        } catch (JSONException e) {
        }

        return lat;
    }

    public double lng() {
        double lng = 0;
        try {
            JSONObject jsonObject = getJSONObject("location");
            lng = jsonObject.getDouble("lng");
        } catch (JSONException e) {
        }

        return lng;
    }

    /**
     * Returns 0 when "driver_id" is missing or not an integer.
     */
    public int driverId() {
        int driver = 0;
        try {
            driver = getInt("driver_id");
        } catch (JSONException ex) {
        }

        return driver;
    }
}
