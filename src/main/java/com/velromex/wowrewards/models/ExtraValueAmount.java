/*
 * Wraps a JSON value holding an integer option and an amount string; each getter logs a failed
 * read and returns 0 or an empty string.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class ExtraValueAmount extends BaseModel {

    public ExtraValueAmount() {}

    public ExtraValueAmount(String json) throws JSONException {
        super(json);
    }

    public int option() {
        int option = 0;
        try {
            option = getInt("option");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return option;
    }

    public String amount() {
        String amount = "";
        try {
            amount = getString("amount");
            // Applied only after getString succeeds; a failed read keeps the empty default.
            amount = Utils.checkNullString(amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return amount;
    }
}
