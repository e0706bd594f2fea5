/*
 * Wraps a JSON payload and reads only its "branchId" through Utils.checkNullString, returning ""
 * and printing the stack trace when the key is missing.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class DebugTicketData extends BaseModel {

    public DebugTicketData(String json) throws JSONException {
        super(json);
    }

    public String branchId() {
        String branchId = "";
        try {
            branchId = getString("branchId");
            branchId = Utils.checkNullString(branchId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return branchId;
    }
}
