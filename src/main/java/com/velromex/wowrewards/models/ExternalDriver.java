/*
 * Reads an external driver's name, photo and phone from JSON. Photo and phone pass through
 * Utils.checkNullString and default to "", while name defaults to null.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class ExternalDriver extends BaseModel {

    public ExternalDriver() {
        super();
    }

    public ExternalDriver(String json) throws JSONException {
        super(json);
    }

    public String name() {
        // A missing "name" returns null, not "", unlike image and phone below.
        String name = null;
        try {
            name = getString("name");
        } catch (JSONException e) {
        }
        return name;
    }

    /**
     * The image comes from the "photo" key.
     */
    public String image() {
        String image = "";
        try {
            image = getString("photo");
            image = Utils.checkNullString(image);
        } catch (JSONException e) {
        }
        return image;
    }

    public String phone() {
        String phone = "";
        try {
            phone = getString("phone");
            phone = Utils.checkNullString(phone);
        } catch (JSONException e) {
        }
        return phone;
    }
}
