/*
 * Reports a payment method as enabled from its "enabled" value, returning false when that read
 * throws JSONException.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class PayMethod extends BaseModel {

    public PayMethod(String jsonString) throws JSONException {
        super(jsonString);
    }

    @Override
    public boolean isEnable() {
        try {
            return getBoolean("enabled");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
