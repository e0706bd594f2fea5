package com.velromex.wowrewards.models;

import org.json.JSONException;

/**
 * A business menu as returned by the server; its fields are read straight from the JSON.
 */
public class Menu extends BaseModel {

    public Menu() {
    }

    public Menu(String json) throws JSONException {
        super(json);
    }
}
