/*
 * Holds ETA message settings: a status, the delivery and pick-up texts, and two flags for showing
 * a delay. Missing keys print a stack trace and fall back to -1, null or false.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class EtaMessagesConfig extends BaseModel {

    public EtaMessagesConfig() {
        super();
    }

    public EtaMessagesConfig(String json) throws JSONException {
        super(json);
    }

    public int status() {
        // -1 marks a missing status, so any real status value, 0 included, can be told apart from
        // a missing one.
        int status = -1;
        try {
            status = getInt("status");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return status;
    }

    public String deliveryText() {
        // Both text readers return null when the key is missing, so callers must null-check them.
        String text = null;
        try {
            text = getString("delivery_text");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return text;
    }

    public String pickUpText() {
        String text = null;
        try {
            text = getString("pick_up_text");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return text;
    }

    public boolean showDelayDelivery() {
        boolean show = false;
        try {
            // The key starts with a capital S, and it must match the payload exactly because JSON
            // keys are case-sensitive.
            show = getBoolean("Show_delay_delivery");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return show;
    }

    public boolean showDelayPickUp() {
        boolean show = false;
        try {
            show = getBoolean("Show_delay_pick_up");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return show;
    }
}
