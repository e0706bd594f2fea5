/*
 * Wraps check-in JSON and exposes typed reads of its branch, brand, status and TDL fields. Each
 * accessor swallows JSONException and returns a default when a key is missing or has the wrong
 * type, so callers never need a try block.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class CheckInContent extends BaseModel {
    public CheckInContent() {
        super();
    }

    public CheckInContent(String json) throws JSONException {
        super(json);
    }

    /**
     * Although named ceco, this reads the "branchId" key; it returns "" when the key is absent.
     */
    public String ceco() {
        String ceco = "";
        try {
            ceco = getString("branchId");
        } catch (JSONException e) {
        }
        return ceco;
    }

    public String brandName() {
        String brandName = "";
        try {
            brandName = getString("brandName");
        } catch (JSONException e) {
        }
        return brandName;
    }

    /**
     * Returns 0 when "brandId" is missing, so 0 cannot be told apart from a real brand id of 0.
     */
    public int brandId() {
        int brandId = 0;
        try {
            brandId = getInt("brandId");
        } catch (JSONException e) {
        }
        return brandId;
    }

    public String branchName() {
        String branchName = "";
        try {
            branchName = getString("branchName");
        } catch (JSONException e) {
        }
        return branchName;
    }

    public int status() {
        int status = 0;
        try {
            status = getInt("status");
        } catch (JSONException e) {
        }
        return status;
    }

    /**
     * Unlike the other accessors, the fallback here is true, so a payload without "isTDL" is
     * treated as TDL.
     */
    public boolean isTDL() {
        boolean isTDL = true;
        try {
            isTDL = getBoolean("isTDL");
        } catch (JSONException e) {
        }
        return isTDL;
    }
}
