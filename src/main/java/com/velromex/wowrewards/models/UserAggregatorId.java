/*
 * Wraps a small JSON payload holding a user aggregator id and an accion string, both read as
 * strings through Utils.checkNullString. A JSONException prints its trace and yields an empty
 * string.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class UserAggregatorId extends BaseModel {

    /**
     * Takes no content, unlike the String constructor, which can throw JSONException.
     */
    public UserAggregatorId() {

    }

    public UserAggregatorId(String content) throws JSONException {
        super(content);

    }

    public String userAggregatorId() {
        String userAggregatorId = "";
        try {
            userAggregatorId = getString("user_aggregator_id");
            userAggregatorId = Utils.checkNullString(userAggregatorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userAggregatorId;
    }

    public String accion() {
        String accion = "";
        try {
            accion = getString("accion");
            accion = Utils.checkNullString(accion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return accion;
    }


}
