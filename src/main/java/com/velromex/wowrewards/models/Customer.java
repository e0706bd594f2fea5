/*
 * Wraps a customer address record and exposes its contact fields, tag and coordinates. String
 * fields pass through Utils.checkNullString, and a missing key yields "" after a printed stack
 * trace. The coordinate readers accept "location" either as JSON text embedded in a string or as a
 * nested object.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Customer extends BaseModel {
    public Customer(String json) throws JSONException {
        super(json);
    }

    public String email() {
        String email = "";
        try {
            email = getString("email");
            email = Utils.checkNullString(email);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return email;
    }

    public String fullAddress() {
        String fullAddress = "";
        try {
            fullAddress = getString("address");
            fullAddress = Utils.checkNullString(fullAddress);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return fullAddress;
    }

    public String notes() {
        String notes = "";
        try {
            notes = getString("address_notes");
            notes = Utils.checkNullString(notes);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return notes;
    }

    public String mobilePhone() {
        String mobilePhone = "";
        try {
            mobilePhone = getString("cellphone");
            mobilePhone = Utils.checkNullString(mobilePhone);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return mobilePhone;
    }

    /**
     * Handles a location stored as quoted, escaped JSON text. For example,
     * "{\"lat\":19.4,\"lng\":-99.1}" with its surrounding quotes loses its first and last
     * characters and then its backslashes, becoming {"lat":19.4,"lng":-99.1}, which is parsed to
     * give 19.4. Any JSONException leaves 0.
     */
    public double lat() {
        double lat = 0;
        try {
            String loc = getString("location");
            // This always cuts off the first and last characters. For plain text such as
            // {"lat":1}, the result no longer starts with "{", so the nested-object branch is used
            // instead.
            if (loc.length() > 1) loc = loc.substring(1, loc.length() - 1);
            loc = loc.replace("\\", "");
            JSONObject jsonObject = loc.startsWith("{") ? new JSONObject(loc) : getJSONObject("location");
            lat = jsonObject.getDouble("lat");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return lat;
    }

    public double lng() {
        double lng = 0;
        try {
            String loc = getString("location");
            if (loc.length() > 1) loc = loc.substring(1, loc.length() - 1);
            loc = loc.replace("\\", "");
            JSONObject jsonObject = loc.startsWith("{") ? new JSONObject(loc) : getJSONObject("location");
            lng = jsonObject.getDouble("lng");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return lng;
    }

    /**
     * A missing or empty "tag" falls back to AddressInfo.HOME, so callers never receive an empty
     * tag.
     */
    public String tag() {
        String tag = "";
        try {
            tag = getString("tag");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        if (tag.isEmpty()) {
            return AddressInfo.HOME;
        }

        return tag;
    }
}
