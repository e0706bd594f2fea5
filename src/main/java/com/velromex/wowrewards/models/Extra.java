package com.velromex.wowrewards.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a product's "extras": a group of options, each with its suboptions.
 */
public class Extra extends BaseModel {

    public Extra() {
    }

    public Extra(String json) throws JSONException {
        super(json);
    }

    /**
     * The "options" array as Option models. A malformed entry stops the loop and the options read
     * so far are returned; a missing array gives an empty list.
     */
    public List<Option> options() {
        List<Option> options = new ArrayList<>();
        try {
            JSONArray optionsArray = getJSONArray("options");
            for (int i = 0; i < optionsArray.length(); i++) {
                JSONObject optionJson = optionsArray.getJSONObject(i);
                options.add(new Option(optionJson.toString()));
            }
        } catch (JSONException e) {
        }
        return options;
    }
}
