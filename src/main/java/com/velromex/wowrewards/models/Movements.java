package com.velromex.wowrewards.models;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's order history from the movements endpoint:
 * {"active_orders": [ShortOrder...], "past_orders": [ShortOrder...], "movements": [Movement...]}.
 * Each reader builds a new list on every call; a missing array gives an empty list, and a
 * malformed entry stops the loop keeping the entries read so far.
 */
public class Movements extends BaseModel {

    public Movements() {
        super();
    }

    public Movements(String json) throws JSONException {
        super(json);
    }

    /**
     * Orders still in progress.
     */
    public List<ShortOrder> activeOrders() {
        return shortOrders("active_orders");
    }

    /**
     * Finished orders.
     */
    public List<ShortOrder> pastOrders() {
        return shortOrders("past_orders");
    }

    /**
     * Visits and purchases made in the restaurants.
     */
    public List<Movement> movements() {
        List<Movement> list = new ArrayList<>();
        try {
            JSONArray array = getJSONArray("movements");
            for (int i = 0; i < array.length(); i++) {
                list.add(new Movement(array.getJSONObject(i).toString()));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    private List<ShortOrder> shortOrders(String key) {
        List<ShortOrder> list = new ArrayList<>();
        try {
            JSONArray array = getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                list.add(new ShortOrder(array.getJSONObject(i).toString()));
            }
        } catch (JSONException e) {
        }
        return list;
    }
}
