/*
 * Models one behavior-based reward: its ids and name, progress counts, active flag, redeem
 * locations and a list of items. The items stay a JSON array and are re-parsed into new
 * BehaviorItem objects on every call to items, getItem or hasAnyItem, so edits to the returned
 * objects are not written back. hasAnyItem ties the items to the current order type held by
 * Session.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.utils.Session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Behavior extends BaseModel {

    public Behavior(String str) throws JSONException {
        super(str);
    }

    public String externalBehaviorId() {
        String id = "";
        try {
            id = getString("external_behavior_id");
        } catch (JSONException e) {
        }
        return id;
    }

    public String externalBehaviorName() {
        String name = "";
        try {
            name = getString("external_behavior_name");
        } catch (JSONException e) {

        }
        return name;
    }

    public int achieved() {
        int achieved = 0;
        try {
            achieved = getInt("achieved");
        } catch (JSONException e) {
        }
        return achieved;
    }

    public int currentCount() {
        int currentCount = 0;
        try {
            currentCount = getInt("current_count");
        } catch (JSONException e) {
        }
        return currentCount;
    }

    public int totalCount() {
        int totalCount = 0;
        try {
            totalCount = getInt("total_count");
        } catch (JSONException e) {

        }
        return totalCount;
    }

    public String imageUrl() {
        String imageUrl = "";
        try {
            imageUrl = getString("image_url");
        } catch (JSONException e) {

        }
        return imageUrl;
    }

    /**
     * Each element is turned back into text with getString and parsed as a new BehaviorItem. If
     * the array is missing the list is empty. If an element fails to parse, the loop stops and the
     * items parsed before it are returned.
     */
    public List<BehaviorItem> items() {
        List<BehaviorItem> items = new ArrayList<>();
        try {
            JSONArray jitems = getJSONArray("items");
            for (int i = 0; i < jitems.length(); i++) {
                BehaviorItem item = new BehaviorItem(jitems.getString(i));
                items.add(item);
            }
        } catch (JSONException e) {

        }
        return items;
    }

    /**
     * Scans the items in order by item_id and returns the first match. It returns null when
     * nothing matches, when the array is missing, or when an element before the match fails to
     * parse.
     */
    public BehaviorItem getItem(String itemId){
        try {
            JSONArray jitems = getJSONArray("items");
            for (int i = 0; i < jitems.length(); i++) {
                BehaviorItem item = new BehaviorItem(jitems.getString(i));
                if(item.itemId().equals(itemId)){
                    return item;
                }
            }
        } catch (JSONException e) {

        }

        return null;
    }

    /**
     * Returns true as soon as one item's type equals the session's order type, DELIVERY with
     * DELIVERY or RESTAURANT with RESTAURANT. UNDEFINED items never count, and an empty list gives
     * false.
     */
    public boolean hasAnyItem() {
        List<BehaviorItem> items = items();
        for (BehaviorItem item : items) {
            if ((item.itemType() == BehaviorItem.TypeEnum.DELIVERY && Session.getInstance().orderType() == OrderType.DELIVERY)
                    || (item.itemType() == BehaviorItem.TypeEnum.RESTAURANT && Session.getInstance().orderType() == OrderType.RESTAURANT))
                return true;
        }
        return false;
    }

    public boolean active() {
        boolean active = false;
        try {
            active = getBoolean("active");
        } catch (JSONException e) {
        }
        return active;
    }

    public int countOffer() {
        int countOffer = 0;
        try {
            countOffer = getInt("count_offer");
        } catch (JSONException e) {
        }
        return countOffer;
    }

    /**
     * As in items(), a bad element ends the loop early and the strings read so far are returned;
     * here the error is also logged.
     */
    public List<String> redeemAt() {
        List<String> redeemAt = new ArrayList<>();
        try {
            JSONArray rAt = getJSONArray("redeem_at");
            for (int i = 0; i < rAt.length(); i++) {
                redeemAt.add(rAt.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return redeemAt;
    }

    public String description() {
        String desc = "";
        try {
            desc = getString("desc");
        } catch (JSONException e) {
        }
        return desc;
    }

}
