/*
 * Wraps one sub-option's JSON content and gives typed reads of its price, half price, max, flags,
 * quantity and position. Each read falls back to a fixed default when the lookup throws
 * JSONException. These failures are swallowed without logging, so a missing field cannot be told
 * apart from a stored default.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class SubOption extends BaseModel {

    public SubOption(String content) throws JSONException {
        super(content);
    }

    public double price() {
        double price = 0;
        try {
            price = getDouble("price");
        } catch (JSONException e) {

        }
        return  price;
    }

    public double halfPrice(){
        double half_price = 0;
        try {
            half_price = getDouble("half_price");
        } catch (JSONException e) {

        }
        return half_price;
    }

    public int max() {
        int max = 0;
        try {
            max = getInt("max");
        } catch (JSONException e) {

        }
        return max;
    }

    public boolean isChecked() {
        boolean isChecked = false;
        try {
            isChecked = getBoolean("isChecked");
        } catch (JSONException e) {

        }
        return isChecked;
    }

    public boolean isSelected() {
        boolean selected = false;
        try {
            selected = getBoolean("selected");
        } catch (JSONException e) {

        }
        return selected;
    }

    /**
     * The default is 1 rather than 0, so a sub-option with no quantity field still counts once.
     */
    public int quantity() {
        int quantity = 1;
        try {
            quantity = getInt("quantity");
        } catch (JSONException e) {

        }
        return quantity;
    }

    /**
     * Falls back to WHOLE when the lookup fails; what fromString returns for an unrecognised
     * string is decided inside fromString.
     */
    public PositionEnum position() {
        PositionEnum position = PositionEnum.WHOLE;
        try {
            position = PositionEnum.fromString(getString("position"));
        } catch (JSONException e){

        }
        return position;
    }

    public boolean preselected(){
        boolean preselected = false;
        try {
            preselected = getBoolean("preselected");
        }catch (JSONException e){

        }
        return preselected;
    }

    /**
     * Returns the constant 1 for every instance; no JSON is read.
     */
    public int getType() {
        return 1;
    }
}
