/*
 * Reads an offer entry's id, name, label, integer rate, rate type, target, type, condition type
 * and a discount nested under "summary". Each getter logs a failed read and returns a default: 1
 * for id, 0 for the other numbers and "" for strings.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Offers extends BaseModel {

    public Offers() {
    }

    public Offers(String json) throws JSONException {
        super(json);
    }

    /**
     * Defaults to 1 rather than 0, so a missing id cannot be told apart from a stored id of 1.
     */
    public int id() {
        int id = 1;
        try {
            id = getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * name and label pass through Utils.checkNullString only after a successful read.
     */
    public String name() {
        String name = "";
        try {
            name = getString("name");
            name = Utils.checkNullString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    public String label() {
        String label = "";
        try {
            label = getString("label");
            label = Utils.checkNullString(label);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return label;
    }

    /**
     * Read with getInt, so a stored 7.5 comes back as 7.
     */
    public int rate() {
        int rate = 0;
        try {
            rate = getInt("rate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rate;
    }

    public int rateType() {
        int rateType = 0;
        try {
            rateType = getInt("rate_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rateType;
    }

    public int target() {
        int target = 0;
        try {
            target = getInt("target");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return target;
    }

    public int type() {
        int type = 0;
        try {
            type = getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    public int conditionType() {
        int conditionType = 0;
        try {
            conditionType = getInt("condition_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return conditionType;
    }

    /**
     * Needs "summary" to hold a JSON object with a numeric "discount"; if either is missing the
     * stack trace is printed and 0.0 returned.
     */
    public double discount() {
        double discount = 0;
        try {
            JSONObject object = getJSONObject("summary");
            discount = object.getDouble("discount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return discount;
    }

}
