/*
 * Reads banner data (an enabled flag, two image strings, a title, and plain and rich descriptions)
 * from its JSON, and every getter swallows a failed read silently, returning false or an empty
 * string with nothing logged.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class MasterCardBanner extends BaseModel {

    public MasterCardBanner() {
    }

    public MasterCardBanner(String json) throws JSONException {
        super(json);
    }

    /**
     * Overrides the superclass isEnable by reading the "enabled" key; false when it is absent or
     * not a boolean.
     */
    @Override
    public boolean isEnable() {
        boolean result = false;
        try {
            result = getBoolean("enabled");
        } catch (JSONException e) {
        }
        return result;
    }

    public String getImage() {
        String result = "";
        try {
            result = getString("img");
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Reads "img_detail", a key separate from the "img" key that getImage reads.
     */
    public String getImageDetail() {
        String result = "";
        try {
            result = getString("img_detail");
        } catch (JSONException e) {
        }
        return result;
    }

    public String getTitle() {
        String result = "";
        try {
            result = getString("title");
        } catch (JSONException e) {
        }
        return result;
    }

    public String getDescription() {
        String result = "";
        try {
            result = getString("description");
        } catch (JSONException e) {
        }
        return result;
    }

    public String getRichDescription() {
        String result = "";
        try {
            result = getString("rich_description");
        } catch (JSONException e) {
        }
        return result;
    }
}
