/*
 * Wraps a JSON entry carrying a logo, a numeric type and an open flag; each is written by a setter
 * and read back by a getter that logs a failed read and falls back to a default.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class Item extends BaseModel {
    /**
     * Codes stored under "type"; type() returns NONE (500) when the key is missing or not numeric.
     */
    public static int
            NONE = 500,
            CATEGORY = 501,
            BUSINESS = 502,
            PRODUCT = 503,
            ORDER = 504;

    public void setLogo(String logo) {
        try {
            put("logo", logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String logo() {
        String logo = "";
        try {
            logo = getString("logo");
            logo = Utils.checkNullString(logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logo;
    }

    public void setType(int type) {
        try {
            put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int type() {
        int type = NONE;
        try {
            type = getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    public void setOpen(boolean open) {
        try {
            put("open", open);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or non-boolean "open" yields false, so an entry reads as closed until setOpen is
     * called.
     */
    public boolean isOpen() {
        boolean open = false;
        try {
            open = getBoolean("open");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return open;
    }
}
