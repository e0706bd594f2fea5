/*
 * Gives read-only access to a geocoding result held as JSON. Each accessor logs and returns an
 * empty string when its key is missing, so callers get "" rather than an exception.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class AddressGeocode extends BaseModel {

    public AddressGeocode() {
    }

    public AddressGeocode(String jsonString) throws JSONException {
        super(jsonString);
    }

    public String zipcode() {
        try {
            return getString("zipcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String city() {
        try {
            return getString("city");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String state() {
        try {
            return getString("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String neighborhood() {
        try {
            return getString("neighborhood");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String streetNumber() {
        try {
            // The stored key is the snake-case "street_number".
            return getString("street_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
