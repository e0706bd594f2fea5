/*
 * Reads four integer amounts, value_0 to value_3, from JSON. Each one returns 0 and prints a stack
 * trace when its key is missing or not an integer.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class DonateValues extends BaseModel {

    public DonateValues() {
        super();
    }

    public DonateValues(String json) throws JSONException {
        super(json);
    }

    /**
     * A 0 result may mean a missing key rather than a configured amount of 0.
     */
    public int value0() {
        int value = 0;
        try {
            value = getInt("value_0");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public int value1() {
        int value = 0;
        try {
            value = getInt("value_1");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public int value2() {
        int value = 0;
        try {
            value = getInt("value_2");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return value;
    }

    public int value3() {
        int value = 0;
        try {
            value = getInt("value_3");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return value;
    }
}
