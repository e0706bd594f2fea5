/*
 * Reads an option's settings from its JSON payload, where each accessor looks up one key and
 * catches JSONException to return a default instead of failing. Suboptions come back as new
 * SubOption objects built from their JSON text, either from an array (subOptions) or from an
 * object keyed by name (subOptionsCart). hasCheckedSubOptions and the price total in Order use the
 * array form. Nothing is cached, so each call reparses the underlying data.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Option extends BaseModel {

    public Option(String jsonData) throws JSONException {
        super(jsonData);
    }

    public int getType() {
        // Constant; the result never depends on the JSON content.
        return 0;
    }

    public boolean withHalfOption() {
        // A missing or non-boolean with_half_option reads as false; the other flags below use the
        // same fallback.
        try {
            return this.getBoolean("with_half_option");
        }
        catch (JSONException e) {
            return false;
        }
    }

    public boolean allowSubOptionQuantity() {
        try {
            return this.getBoolean("allow_suboption_quantity");
        }
        catch (JSONException e) {
            return false;
        }
    }

    /**
     * Determine if this option limit its suboptions selection to the maximum of the option related
     */
    public boolean limitSubOptionsByMax() {
        try {
            return this.getBoolean("limit_suboptions_by_max");
        }
        catch (JSONException e) {
            return false;
        }
    }

    public boolean conditioned() {
        try {
            return this.getBoolean("conditioned");
        }
        catch (JSONException e) {
            return false;
        }
    }

    public int min() {

        try {
            // A missing min reads as 0, the same default max uses, so an option lacking both has a
            // range of 0 to 0.
            return this.getInt("min");
        }
        catch (JSONException e) {
            return 0;
        }

    }

    public int max() {

        try {
            return this.getInt("max");
        }
        catch (JSONException e) {
            return 0;
        }

    }

    public String respectId() {

        String optionntRelatedId = "";

        try {
            // Stays an empty string when respect_to is absent, because the exception skips the
            // Utils cleanup.
            optionntRelatedId = this.getString("respect_to");
            optionntRelatedId = Utils.checkNullString(optionntRelatedId);

        }
        catch (JSONException e) { }

        return optionntRelatedId;
    }


    public List<SubOption> subOptions() {

        List<SubOption> suboptionList = new ArrayList<SubOption>();

        try {

            // Expects suboptions as an array; if it is stored as an object (the cart shape) this
            // throws and an empty list is returned. A failure partway through keeps the suboptions
            // already added.
            JSONArray subOptionList = this.getJSONArray("suboptions");
            for(int i = 0; i < subOptionList.length(); i++) {
                JSONObject subOptionJson = subOptionList.getJSONObject(i);
                SubOption subOption = new SubOption(subOptionJson.toString());
                suboptionList.add(subOption);
            }

        }
        catch (JSONException e) {}

        return suboptionList;
    }

    /**
     * Return a list with the suboptions stored as an object keyed by name
     */
    public List<SubOption> subOptionsCart() {

        List<SubOption> suboptionList = new ArrayList<SubOption>();

        try {

            JSONObject subOptionList = this.getJSONObject("suboptions");

            JSONArray names = subOptionList.names();
            // names() is null for an empty object, so this early return gives an empty list.
            if (names == null) {
                return suboptionList;
            }

            for(int i = 0; i < names.length(); i++) {
                JSONObject subOptionJson = subOptionList.getJSONObject((String) names.get(i));
                SubOption subOption = new SubOption(subOptionJson.toString());
                suboptionList.add(subOption);
            }

        }
        catch (JSONException e) {}

        return suboptionList;
    }

    public boolean hasJoinedCondition(){

        boolean bolResult = false;

        try {
            bolResult =  this.getBoolean("with_joined_condition");
        }
        catch (JSONException e){ }

        return bolResult;
    }

    public boolean hasCheckedSubOptions() {

        boolean hasSubOption = false;

        // Scans only the array form and keeps looping after a match; the result is true if any
        // suboption is checked, and false for none or an empty list.
        List<SubOption> allSubOptions = subOptions();
        for (SubOption item : allSubOptions) {
            if (item.isChecked()) {
                hasSubOption = true;
            }
        }

        return hasSubOption;
    }

    public int rank() {

        // A missing or non-numeric rank leaves Integer.MAX_VALUE, the largest int.
        int rank = Integer.MAX_VALUE;

        try {

            Integer rankValue = this.getInt("rank");
            if (rankValue != null) {
                rank = this.getInt("rank");
            }

        }
        catch (JSONException e) {}

        return rank;
    }

}
