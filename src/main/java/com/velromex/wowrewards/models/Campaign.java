/*
 * Wraps a campaign's JSON and reads its fields through the inherited lookups. Each getter returns
 * "", 0 or an empty list whenever a lookup throws JSONException. Behaviors are rebuilt from the
 * "behaviors_list" array on every call to behaviorsList. The filter and search methods all go
 * through it, so each call re-parses every entry and hands back new Behavior objects rather than
 * shared ones. setBrandId stores a value under "brandId" that brandId later reads back; most other
 * keys are snake_case.
 */
package com.velromex.wowrewards.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Campaign extends BaseModel {

    public Campaign() {
        super();
    }

    public Campaign(String json) throws JSONException {
        super(json);
    }

    public String campaignId() {
        String string = "";

        try {
            string = getString("campaign_id");
        } catch (JSONException e) {
        }

        return string;
    }

    public String name() {
        String string = "";

        try {
            string = getString("name");
        } catch (JSONException e) {
        }

        return string;
    }

    public String campaignType() {
        String string = "";

        try {
            string = getString("campaign_type");
        } catch (JSONException e) {
        }

        return string;
    }

    /**
     * Writes the camelCase "brandId" key, which brandId reads. A JSONException from put is
     * swallowed, so the value can go unstored without any sign to the caller.
     */
    public void setBrandId(int brandId) {
        try {
            put("brandId", brandId);
        } catch (JSONException e) {
        }

    }


    public int brandId() {
        int brandId = 0;

        try {
            brandId = getInt("brandId");
        } catch (JSONException e) {
        }

        return brandId;
    }

    public int totalBehaviors() {
        int totalBehaviors = 0;

        try {
            totalBehaviors = getInt("total_behaviors");
        } catch (JSONException e) {
        }

        return totalBehaviors;
    }


    /**
     * Keeps only behaviors whose active() is true, in array order. An absent or unreadable list
     * gives an empty result.
     */
    public List<Behavior> behaviorsListCompleted() {
        List<Behavior> behaviorList = new ArrayList<>();

        for (Behavior behavior : this.behaviorsList()) {
            if (behavior.active()) {
                behaviorList.add(behavior);
            }
        }

        return behaviorList;
    }

    public List<Behavior> behaviorsList() {
        List<Behavior> behaviorList = new ArrayList<>();

        // Each entry is re-serialized and parsed into a Behavior. If any entry fails, the
        // exception ends the loop, and behaviors parsed before it are still returned.
        try {
            JSONArray behaviorsArray = getJSONArray("behaviors_list");
            for (int i = 0; i < behaviorsArray.length(); i++) {
                JSONObject object = behaviorsArray.getJSONObject(i);
                Behavior behavior = new Behavior(object.toString());
                behaviorList.add(behavior);
            }
        } catch (JSONException e) {
        }

        return behaviorList;
    }

    public int totalCountCampaign() {
        int totalCountCampaign = 0;

        try {
            totalCountCampaign = getInt("total_count_campaign");
        } catch (JSONException e) {
        }

        return totalCountCampaign;
    }

    public int currentCountCampaign() {
        int totalCountCampaign = 0;

        try {
            totalCountCampaign = getInt("current_count_campaign");
        } catch (JSONException e) {
        }

        return totalCountCampaign;
    }

    public String cardTittle() {
        String string = "";

        try {
            string = getString("card_tittle");
        } catch (JSONException e) {
        }

        return string;
    }

    public String cardDescription() {
        String string = "";

        try {
            string = getString("card_description");
        } catch (JSONException e) {
        }

        return string;
    }

    public String currentBehaviorName() {
        String string = "";

        try {
            string = getString("current_behavior_name");
        } catch (JSONException e) {
        }

        return string;
    }

    public String nextBehaviorName() {
        String string = "";

        try {
            string = getString("next_behavior_name");
        } catch (JSONException e) {
        }

        return string;
    }


    /**
     * Linear search over a freshly parsed list: the first behavior whose externalBehaviorName
     * equals the argument wins, and null comes back when none matches.
     */
    public Behavior getBehavior(String externalBehaviorName) {
        for (Behavior behavior : behaviorsList()) {
            if (behavior.externalBehaviorName().equals(externalBehaviorName)) {
                return behavior;
            }
        }

        return null;
    }

    /**
     * Walks every item of every behavior in order and returns the first one with a matching
     * itemId. id must be non-null, since equals is called on it.
     */
    public BehaviorItem getBehaviorItemByItemId(String id) {
        for (Behavior behavior : behaviorsList()) {
            for (BehaviorItem item : behavior.items()) {
                if (id.equals(item.itemId())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Same walk as getBehaviorItemByItemId but returns the owning behavior, so the two calls agree
     * on which match comes first.
     */
    public Behavior getBehaviorByItemId(String id) {
        for (Behavior behavior : behaviorsList()) {
            for (BehaviorItem item : behavior.items()) {
                if (id.equals(item.itemId())) {
                    return behavior;
                }
            }
        }

        return null;
    }

    public int countLap() {
        int count = 0;
        try {
            count = getInt("count_lap");
        } catch (JSONException e) {
        }

        return count;
    }

    /**
     * When "type" is absent this returns true, while isProduct returns false, so a campaign with
     * no type is treated as a discount. A present type other than "discount" gives false.
     */
    public boolean isDiscount() {

        try {
            if(has("type")) {
                return getString("type").equals("discount");
            }
        } catch (JSONException e) {}

        return true;
    }

    public boolean isProduct() {

        try {
            if(has("type")) {
                return getString("type").equals("product");
            }
        } catch (JSONException e) {}

        return false;
    }
}
