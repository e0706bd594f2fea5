/*
 * Wraps the signed-in user's JSON record. Failed reads silently return "", 0, false or an empty
 * JSONObject. setCardOn writes into the same object, so a later isCardOn on that instance reads
 * the new value. profileFields parses a nested string into a WowProfileFields. SegmentEvents uses
 * userReferenceId as the identify id.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;
import org.json.JSONObject;

public class WowUser extends BaseModel {

    public WowUser() {
    }

    /**
     * A parse failure in data propagates as JSONException; the getters never throw.
     */
    public WowUser(String data) throws JSONException {
        super(data);
    }

    /**
     * SegmentEvents.identifyLogin uses this value as the user id for sign-in, address and profile
     * events.
     */
    public String userReferenceId() {
        String userReferenceId = "";
        try {
            userReferenceId = getString("user_reference_id");
        } catch (JSONException e) {
        }
        return userReferenceId;
    }

    public String userAccountId() {
        String userAccountId = "";
        try {
            userAccountId = getString("user_account_id");
        } catch (JSONException e) {
        }
        return userAccountId;
    }

    public String externalId() {
        String externalId = "";
        try {
            externalId = getString("external_id");
        } catch (JSONException e) {
        }
        return externalId;
    }

    public double points() {
        double points = 0;
        try {
            points = getDouble("points");
        } catch (JSONException e) {
        }
        return points;
    }

    /**
     * Never returns null: a missing "tdl" key, or a value that is not an object, leaves the fresh
     * empty JSONObject in place.
     */
    public JSONObject tdl() {
        JSONObject tdl = new JSONObject();
        try {
            if (has("tdl")) {
                tdl = getJSONObject("tdl");
            }
        } catch (JSONException e) {
        }
        return tdl;
    }

    /**
     * Reads "available_points_wow", a different key from the "points" read by points().
     */
    public double getPointsAvailable() {
        double pointsAvailableWowRewards = 0;
        try {
            pointsAvailableWowRewards = getDouble("available_points_wow");
        } catch (JSONException e) {
        }
        return pointsAvailableWowRewards;
    }

    public String tdlType() {
        String type = "";
        try {
            type = getString("external_type");
        } catch (JSONException e) {
        }
        return type;
    }

    public boolean isCardOn() {
        boolean isCardOn = false;
        try {
            isCardOn = getBoolean("card_status");
        } catch (JSONException e) {
        }
        return isCardOn;
    }

    /**
     * Changes only this in-memory object; a put failure is ignored and the old value stays.
     */
    public void setCardOn(boolean status) {
        try {
            put("card_status", status);
        } catch (JSONException e) {
        }
    }

    /**
     * Reads "profile_fields" as text and parses it again, returning null (not an empty model) when
     * the key is absent or the text does not parse, so callers must null-check.
     */
    public WowProfileFields profileFields() {
        try {
            return new WowProfileFields(getString("profile_fields"));
        } catch (JSONException e) {
            return null;
        }
    }
}
