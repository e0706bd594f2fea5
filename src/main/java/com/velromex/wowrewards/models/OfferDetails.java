/*
 * Reads offer detail data from JSON: name, coupon code, current and total counts, media, offer and
 * user-offer ids, terms, description, expiry, an active flag and a list of BehaviorItem entries.
 * Each getter swallows a failed read silently and returns "", 0, false or an empty list, with
 * nothing logged.
 */
package com.velromex.wowrewards.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class OfferDetails extends BaseModel {

    public OfferDetails(String json) throws JSONException {
        super(json);
    }

    public String name() {
        String name = "";
        try {
            name = getString("name");
        } catch (JSONException e) {
        }
        return name;
    }

    /**
     * currentCount and totalCount are independent reads; nothing here checks that the current
     * count stays within the total.
     */
    public int currentCount() {
        int count = 0;
        try {
            count = getInt("current_count");
        } catch (JSONException e) {
        }
        return count;
    }

    public String couponCode() {
        String code = "";
        try {
            code = getString("couponCode");
        } catch (JSONException e) {
        }
        return code;
    }

    public int totalCount() {
        int count = 0;
        try {
            count = getInt("total_count");
        } catch (JSONException e) {
        }
        return count;
    }

    public String offerMedia() {
        String media = "";
        try {
            media = getString("offer_media");
        } catch (JSONException e) {
        }
        return media;
    }

    /**
     * Both ids are read as strings, not numbers.
     */
    public String offerId() {
        String id = "";
        try {
            id = getString("offer_id");
        } catch (JSONException e) {
        }
        return id;
    }

    public String userOfferId() {
        String id = "";
        try {
            id = getString("user_offer_id");
        } catch (JSONException e) {
        }
        return id;
    }

    public String terms() {
        String terms = "";
        try {
            terms = getString("terms");
        } catch (JSONException e) {
        }
        return terms;
    }

    public String description() {
        String description = "";
        try {
            description = getString("description");
        } catch (JSONException e) {
        }
        return description;
    }

    public String expirationDate() {
        String expirationDate = "";
        try {
            expirationDate = getString("expiration_date");
        } catch (JSONException e) {
        }
        return expirationDate;
    }

    /**
     * Builds a fresh list on each call: each element of "items" is taken as a string with
     * getString and handed to the BehaviorItem constructor. If "items" is missing the list is
     * empty; if an element read throws JSONException the loop stops and the items already added
     * are returned, so a failure at index 2 of 5 gives two items.
     */
    public List<BehaviorItem> items() {
        List<BehaviorItem> items = new ArrayList<>();

        try {
            JSONArray list = getJSONArray("items");
            for (int i = 0; i < list.length(); i++) {
                items.add(new BehaviorItem(list.getString(i)));
            }
        } catch (JSONException e) {
        }
        return items;
    }

    /**
     * false when "active" is absent or not a boolean.
     */
    public boolean active() {
        boolean active = false;
        try {
            active = getBoolean("active");
        } catch (JSONException e) {
        }
        return active;
    }
}
