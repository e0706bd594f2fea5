/*
 * Wraps a JSON ingredient entry and reports its "isChecked" flag, which defaults to true when the
 * flag is missing or not a boolean, with the failure logged.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class Ingredient extends BaseModel {
    public Ingredient(String json) throws JSONException {
        super(json);
    }

    public boolean isChecked() {
        boolean checked = true;
        try {
            checked = getBoolean("isChecked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return checked;
    }
}
