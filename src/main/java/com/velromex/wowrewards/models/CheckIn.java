/*
 * Read-only view of a check-in record held as JSON, with one getter per key. Each getter returns
 * the value under its key, or "" for text and 0 for numbers when the lookup throws JSONException.
 * So a missing field cannot be told apart from an empty or zero one. Keys are camelCase except
 * "user_id", which userId reads.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class CheckIn extends BaseModel{

    public CheckIn() {
        super();
    }

    public CheckIn(String json) throws JSONException {
        super(json);
    }

    /**
     * Returns 0 when the key is absent, which is the same value a record with id 0 would give.
     */
    public int id() {
        int id = 0;

        try {
            id = getInt("id");
        } catch (JSONException e) {
        }

        return id;
    }

    public String tableId() {
        String tableId = "";

        try {
            tableId = getString("tableId");
        } catch (JSONException e) {
        }

        return tableId;
    }

    /**
     * promoId reads "promoId" as an int, while promotionId reads the separate "promotionId" key as
     * text; the two are independent fields.
     */
    public int promoId() {
        int promoId = 0;

        try {
            promoId = getInt("promoId");
        } catch (JSONException e) {
        }

        return promoId;
    }

    public String promotionId() {
        String promotionId = "";

        try {
            promotionId = getString("promotionId");
        } catch (JSONException e) {
        }

        return promotionId;
    }

    /**
     * The date is returned as the raw string; no parsing or format check happens here.
     */
    public String date() {
        String date = "";

        try {
            date = getString("date");
        } catch (JSONException e) {
        }

        return date;
    }

    public String wowNumber() {
        String wowNumber = "";

        try {
            wowNumber = getString("wowNumber");
        } catch (JSONException e) {
        }

        return wowNumber;
    }

    public String wowCardNumber() {
        String wowCardNumber = "";

        try {
            wowCardNumber = getString("wowCardNumber");
        } catch (JSONException e) {
        }

        return wowCardNumber;
    }

    public String fullName() {
        String fullName = "";

        try {
            fullName = getString("fullName");
        } catch (JSONException e) {
        }

        return fullName;
    }

    /**
     * ceco and countryId are read with getInt, so a value stored as text that is not numeric
     * leaves them at 0.
     */
    public int ceco() {
        int ceco = 0;

        try {
            ceco = getInt("ceco");
        } catch (JSONException e) {
        }

        return ceco;
    }

    public String sucursal() {
        String sucursal = "";

        try {
            sucursal = getString("sucursal");
        } catch (JSONException e) {
        }

        return sucursal;
    }

    public String status() {
        String status = "";

        try {
            status = getString("status");
        } catch (JSONException e) {
        }

        return status;
    }

    public String description() {
        String description = "";

        try {
            description = getString("description");
        } catch (JSONException e) {
        }

        return description;
    }

    public int countryId() {
        int countryId = 0;

        try {
            countryId = getInt("countryId");
        } catch (JSONException e) {
        }

        return countryId;
    }

    public int brandId() {
        int brandId = 0;

        try {
            brandId = getInt("brandId");
        } catch (JSONException e) {
        }

        return brandId;
    }

    public String brandName() {
        String brandName = "";

        try {
            brandName = getString("brandName");
        } catch (JSONException e) {
        }

        return brandName;
    }

    public String email() {
        String email = "";

        try {
            email = getString("email");
        } catch (JSONException e) {
        }

        return email;
    }

    /**
     * CartActive reads a "user_id" key as an int, while this getter returns it as text, defaulting
     * to "".
     */
    public String userId() {
        String userId = "";

        try {
            userId = getString("user_id");
        } catch (JSONException e) {
        }

        return userId;
    }
}
