/*
 * Gives read-only typed access to a rewards account record. Each getter catches JSONException,
 * prints the stack trace and returns "", false or 0. No getter returns null, so an absent flag
 * reads the same as false. Numeric fields, including counts, are read as double.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class WowRewards extends BaseModel {

    public WowRewards() {
    }

    /**
     * A malformed string throws JSONException to the caller, while each getter below handles its
     * own failures.
     */
    public WowRewards(String data) throws JSONException {
        super(data);
    }

    /**
     * SegmentEvents.TDLAdded sends this value as "userId" and externalId as "tarjeta_tdl".
     */
    public String id() {
        try {
            return getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String externalId() {
        try {
            return getString("external_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns false both for an explicit false and for a missing or mistyped key, so this flag,
     * activated and suspended cannot tell "not set" from "off".
     */
    public boolean optedIn() {
        try {
            return getBoolean("opted_in");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean activated() {
        try {
            return getBoolean("activated");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean suspended() {
        try {
            return getBoolean("suspended");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Read as a double, so fractional point balances are kept; a missing key gives 0.
     */
    public double availablePoints() {
        try {
            return getDouble("available_points");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A count read as a double; callers that need an int must cast, e.g. 3.0 becomes 3.
     */
    public double unclaimedAchievementCount() {
        try {
            return getDouble("unclaimed_achievement_count");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads "account_status"; "" when absent.
     */
    public String accountStatus() {
        try {
            return getString("account_status");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String referrerCode() {
        try {
            return getString("referrer_code");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String tier() {
        try {
            return getString("tier");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Read separately from availablePoints, from its own "tier_points" key.
     */
    public double tierPoints() {
        try {
            return getDouble("tier_points");
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returned as the raw stored text; SegmentEvents.TDLAdded sends it as "fecha_asociacion".
     */
    public String updatedAt() {
        try {
            return getString("updated_at");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
