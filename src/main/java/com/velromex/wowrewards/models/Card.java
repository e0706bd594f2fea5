/*
 * Reads a payment card's fields from JSON, defaulting to "" or false and printing the stack trace
 * when a lookup fails. The string constants name card brands for callers to compare against.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class Card extends BaseModel {
    public static final String ALL = "all";
    public static final String VISA = "visa";
    public static final String AMERICANEXPRESS = "american_express";
    public static final String MASTERCARD = "mastercard";

    public Card() {
        super();
    }

    public Card(String json) throws JSONException {
        super(json);
    }

    public String cardId() {
        String cardId = "";

        try {
            cardId = getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cardId;
    }

    public String last() {
        String last4 = "";

        try {
            last4 = getString("last4");
            last4 = Utils.checkNullString(last4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return last4;
    }

    /**
     * brandCardName is optional: without it the result is "" and no stack trace is printed.
     */
    public String brand() {
        String brand = "";

        try {
            if (has("brandCardName")) {
                brand = getString("brandCardName");
                brand = Utils.checkNullString(brand);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return brand;
    }

    /**
     * Overrides the inherited flag with the card's own "enabled" key. A missing or unreadable
     * value gives false.
     */
    @Override
    public boolean isEnable() {
        boolean isEnabled = false;

        try {
            isEnabled = getBoolean("enabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isEnabled;
    }
}
