/*
 * Holds an address as a JSON object, with setters that put string fields and a nested location
 * object, and getters that read them back. Most getters check has() first and pass the value
 * through Utils.checkNullString, returning "" when the key is absent. addressName, mapData, tag,
 * placeId, lat, lng, location and isDefault read without that check, so a missing key logs a stack
 * trace (silently for placeId) and returns the default. copyAddress makes an independent copy by
 * round-tripping through JSON text.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfo extends BaseModel {

    public static String BUILDING = "building";
    public static String HOME = "home";
    public static String OTHER = "other";
    public static String FAVORITE = "favorite";

    /**
     * LAT and LNG are the keys inside the nested "location" object that setLatLng writes and lat
     * and lng read.
     */
    public static final String LAT = "lat";
    public static final String LNG = "lng";

    public AddressInfo() {
    }

    /**
     * Malformed JSON text throws JSONException to the caller instead of being logged as the
     * accessors' errors are.
     */
    public AddressInfo(String jsonString) throws JSONException {
        super(jsonString);
    }

    /**
     * The note is stored under "sub_address", so subAddress reads it back, not addressNotes.
     */
    public AddressInfo(String address, String addressName, String addressNote) {
        try {
            this.put("address", address);
            this.put("address_name", addressName);
            this.put("sub_address", addressNote);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAddress(String address) {
        try {
            this.put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String address() {
        String address = "";
        if (this.has("address")) {
            try {
                address = this.getString("address");
                address = Utils.checkNullString(address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    public void setAddressName(String addressName) {
        try {
            this.put("address_name", addressName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike address(), this reads without a has() check, so an address built without a name logs
     * a stack trace before returning "".
     */
    public String addressName() {
        String addressName = "";
        try {
            addressName = this.getString("address_name");
            addressName = Utils.checkNullString(addressName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressName;
    }

    public void setSubAddress(String addressNote) {
        try {
            this.put("sub_address", addressNote);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String subAddress() {
        String subAddress = "";
        try {
            if (this.has("sub_address")) {
                subAddress = this.getString("sub_address");
                subAddress = Utils.checkNullString(subAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subAddress;
    }

    /**
     * Joins the two parts with a comma and a line break even when the sub-address is empty. "Main
     * 5" and "Apt 2" give "Main 5,\nApt 2". An empty sub-address leaves "Main 5," followed by a
     * trailing line break.
     */
    public String fullAddress() {
        return address() + ",\n" + subAddress();
    }

    public void setAddressNotes(String addressNotes) {
        try {
            this.put("address_notes", addressNotes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String addressNotes() {
        String addressNotes = "";
        if (this.has("address_notes")) {
            try {
                addressNotes = this.getString("address_notes");
                addressNotes = Utils.checkNullString(addressNotes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return addressNotes;
    }

    public void setInternalNumber(String internalNumber) {
        try {
            this.put("internal_number", internalNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String internalNumber() {
        String internalNumber = "";
        if (this.has("internal_number")) {
            try {
                internalNumber = this.getString("internal_number");
                internalNumber = Utils.checkNullString(internalNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return internalNumber;
    }

    public void setState(String state) {
        try {
            this.put("state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String state() {
        String state = "";
        try {
            if (this.has("state")) {
                state = this.getString("state");
                state = Utils.checkNullString(state);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }

    public void setCountry(String country) {
        try {
            this.put("country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCountry() {
        String country = "";
        try {
            if (this.has("country")) {
                country = this.getString("country");
                country = Utils.checkNullString(country);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return country;
    }

    /**
     * Builds a fresh location object each time, so any other keys previously under "location" are
     * replaced, not merged.
     */
    public void setLatLng(double lat, double lng) {
        try {
            JSONObject object = new JSONObject();
            object.put(LAT, lat);
            object.put(LNG, lng);

            this.put("location", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when "location" or its "lat" key is missing, so callers cannot tell a missing
     * point from latitude 0.
     */
    public double lat() {
        double lat = 0;
        try {
            JSONObject loc = this.getJSONObject("location");
            lat = loc.getDouble(LAT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lat;
    }

    public double lng() {
        double lng = 0;
        try {
            JSONObject loc = this.getJSONObject("location");
            lng = loc.getDouble(LNG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lng;
    }

    public void setLocation(JSONObject location) {
        try {
            this.put("location", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from an empty object, so a missing "location" yields an empty, non-null object.
     */
    public JSONObject location() {
        JSONObject object = new JSONObject();
        try {
            object = this.getJSONObject("location");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Appends the door to the address notes after ", " only when the door is non-empty. Notes
     * "Gate B" and door "3" give "Gate B, 3". Empty notes and door "3" give ", 3". An empty door
     * returns the notes unchanged. The door argument must not be null.
     */
    public String deliverToDoor(String door) {
        String addressNotes = "";

        addressNotes = addressNotes();
        if (addressNotes.equals("")) {
            addressNotes = "";
        }

        if (!door.equals("")) {
            addressNotes = addressNotes + ", " + door;
        }

        return addressNotes;
    }

    public boolean isDefault() {
        boolean isDefault = false;
        try {
            isDefault = getBoolean("default");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isDefault;
    }

    public void setDeliveryNote(String note) {
        try {
            this.put("delivery_note", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String deliveryNote() {
        String deliveryNote = "";
        if (this.has("delivery_note")) {
            try {
                deliveryNote = this.getString("delivery_note");
                deliveryNote = Utils.checkNullString(deliveryNote);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return deliveryNote;
    }


    /**
     * Serialises this object to text and parses it back, so the copy shares no nested objects such
     * as "location" with the original. Returns null only if that parse fails.
     */
    public AddressInfo copyAddress() {
        try {
            AddressInfo newAddress = new AddressInfo(this.toString());
            return newAddress;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This class never writes "map_data"; it is only present if the JSON already held it.
     */
    public String mapData() {
        String mapData = "";
        try {
            mapData = this.getString("map_data");
            mapData = Utils.checkNullString(mapData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapData;
    }

    public void setTag(String tag) {
        try {
            put("tag", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The tag is returned as read, without the checkNullString step the guarded getters use.
     */
    public String tag() {
        String tag = "";
        try {
            tag = getString("tag");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tag;
    }

    public void setPlaceId(String placeId) {
        try {
            put("place_id", placeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String placeId() {
        String placeId = "";
        try {
            placeId = getString("place_id");
        } catch (JSONException e) {
        }
        return placeId;
    }

    public void setZipcode(String d) {
        try {
            put("zipcode", d);
        } catch (JSONException e) {

        }
    }

    public String zipcode() {
        String zipcode = "";
        try {
            if (has("zipcode")) {
                zipcode = getString("zipcode");
                zipcode = Utils.checkNullString(zipcode);
            }

        } catch (JSONException e) {

        }
        return zipcode;
    }

    /**
     * Checks has() before reading, so an address without "automatic_address" counts as not
     * automatic without logging.
     */
    public boolean isAutomatic(){
        boolean automaticAddress = false;

        try {
            if(has("automatic_address"))
                automaticAddress = getBoolean("automatic_address");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return automaticAddress;
    }

}
