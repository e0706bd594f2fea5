/*
 * Wraps a profile JSON record and exposes typed getters for its keys. Each getter catches
 * JSONException and returns a default: false or 0 for primitives, "" for strings, and null for the
 * two boxed Boolean flags. validityCasual reads one key from the nested "vigencia_casual" object.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;
import org.json.JSONObject;

public class WowProfileFields extends BaseModel {

    public WowProfileFields() {
    }

    /**
     * Parse errors in data reach the caller as JSONException, unlike the getters below, which
     * absorb their own errors.
     */
    public WowProfileFields(String data) throws JSONException {
        super(data);
    }

    public boolean isDigitalVipsUser() {
        boolean isDigitalVipsUser = false;
        try {
            isDigitalVipsUser = getBoolean("usuario_digital_vips");
        } catch (JSONException e) {
        }
        return isDigitalVipsUser;
    }
    public int visitsVips() {
        int visitsVips = 0;
        try {
            visitsVips = getInt("visitas_vips");
        } catch (JSONException e) {
        }
        return visitsVips;
    }
    public int levelVips() {
        int levelVips = 0;
        try {
            levelVips = getInt("nivel_vips");
        } catch (JSONException e) {
        }
        return levelVips;
    }
    /**
     * The date comes back as the raw stored text and is not parsed here, so its format is whatever
     * the record holds.
     */
    public String effectiveDateVips() {
        String effectiveDateVips = "";
        try {
            effectiveDateVips = getString("fecha_vigencia_vips");
        } catch (JSONException e) {
        }
        return effectiveDateVips;
    }

    public String brands() {
        String brands = "";
        try {
            brands = getString("Brands");
        } catch (JSONException e) {
        }
        return brands;
    }

    public String rfm() {
        String rfm = "";
        try {
            rfm = getString("rfm");
        } catch (JSONException e) {
        }
        return rfm;
    }

    /**
     * Returns a boxed Boolean, so a missing or non-boolean "Churn" gives null rather than false;
     * callers must null-check before unboxing.
     */
    public Boolean churn() {
        Boolean churn = null;
        try {
            churn = getBoolean("Churn");
        } catch (JSONException e) {
        }
        return churn;
    }

    /**
     * Same null-for-missing rule as churn, for the "Crosssell" key.
     */
    public Boolean crosssell() {
        Boolean crosssell = null;
        try {
            crosssell = getBoolean("Crosssell");
        } catch (JSONException e) {
        }
        return crosssell;
    }

    /**
     * Returns "" when "vigencia_casual" is missing or not an object, when key is absent, or when
     * the stored text is "null".
     */
    public String validityCasual(String key) {
        String validity = "";
        try {
            JSONObject vigenciaCasual = getJSONObject("vigencia_casual");
            if (vigenciaCasual.has(key)){
                String value = vigenciaCasual.getString(key);
                // Treats the text "null" like a missing key, so callers see "" in both cases.
                if (!value.equals("null")){
                    validity = value;
                }
            }

        } catch (JSONException e) {
        }
        return validity;
    }
}
