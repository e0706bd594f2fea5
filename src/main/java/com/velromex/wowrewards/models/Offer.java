/*
 * Reads an offer's type, minimum, rate kind, rate, date range, limit and enabled flag from JSON;
 * each getter logs a failed read and returns a fixed default.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class Offer extends BaseModel {
    /**
     * Numeric codes; PERCENT (1) is the value rateType falls back to.
     */
    public static int
        PERCENT                         = 1,
        PRICE                           = 2,
        MASTERCARD_PERCENTAGE_DISCOUNT  = 30
    ;

    public Offer() {
    }

    public Offer(String json) throws JSONException {
        super(json);
    }

    /**
     * Defaults to 1 rather than 0, so a missing "type" reads the same as a stored type of 1.
     */
    public int offerType() {
        int type = 1;
        try {
            type = getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * minimum and rate fall back to 0.0, which a caller cannot tell apart from a stored zero.
     */
    public double minimum() {
        double minimum = 0;
        try {
            minimum = getDouble("minimum");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return minimum;
    }

    public int rateType() {
        int rate = PERCENT;
        try {
            rate = getInt("rate_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rate;
    }

    public double rate() {
        double rate = 0;
        try {
            rate = getDouble("rate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rate;
    }

    /**
     * Dates come back as raw strings from "start" and "end", with no parsing; "" when missing.
     */
    public String startDate() {
        String start = "";
        try {
            start = getString("start");
            start = Utils.checkNullString(start);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return start;
    }

    public String endDate() {
        String end = "";
        try {
            end = getString("end");
            end = Utils.checkNullString(end);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return end;
    }

    /**
     * A missing or non-numeric "limit" reads as 0.
     */
    public int limit() {
        int limit = 0;
        try {
            limit = getInt("limit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return limit;
    }

    /**
     * false unless "enabled" holds a boolean true.
     */
    public boolean enabled() {
        boolean enabled = false;
        try {
            enabled = getBoolean("enabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return enabled;
    }
}
