/*
 * Serves as the base of the models by extending JSONObject, so each model is itself its JSON data
 * and subclasses add typed accessors around get and put. The shared accessors cover id, name, last
 * name, the enabled flag, an aggregator ticket id and four generic value fields. Each swallows
 * JSONException and falls back to 0, "" or false, so a missing key never reaches the caller as an
 * exception.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel extends JSONObject {

    public BaseModel() {

    }

    /**
     * Malformed JSON text throws JSONException to the caller, unlike the accessors.
     */
    public BaseModel(String jsonString) throws JSONException {
        super(jsonString);
    }

    public void setId(int d) {
        try {
            put("id", d);
        } catch (JSONException e) {

        }
    }

    public int getId() {
        int id = 0;
        try {
            id = getInt("id");
        } catch (JSONException e) {

        }
        return id;
    }

    /**
     * The ticket id is stored as a number, but getAgregatorTicketId reads it with getString, which
     * on Android's JSONObject coerces it, so 42 comes back as "42".
     */
    public void setAgregatorTicketId(int id) {
        try {
            this.put("aggregator_ticket_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAgregatorTicketId() {
        String ticketId = "";
        try {
            ticketId = getString("aggregator_ticket_id");
        } catch (JSONException e) {

        }
        return ticketId;
    }

    public void setName(String name) {
        try {
            put("name", name);
        } catch (JSONException e) {

        }
    }

    public String getName() {
        String name = "";
        try {
            name = getString("name");
            name = Utils.checkNullString(name);
        } catch (JSONException e) {

        }
        return name;
    }

    public String getLastName() {
        String lastname = "";
        try {
            lastname = getString("lastname");
            lastname = Utils.checkNullString(lastname);
        } catch (JSONException e) {

        }
        return lastname;
    }

    public boolean isEnable() {
        boolean isEnable = false;
        try {
            isEnable = getBoolean("enabled");
        } catch (JSONException e) {

        }
        return isEnable;
    }

    /**
     * The four getValueN methods differ only in their key, "value_0" to "value_3".
     */
    public String getValue0() {
        String value = "";
        try {
            value = getString("value_0");
            value = Utils.checkNullString(value);
        } catch (JSONException e) {

        }
        return value;
    }

    public String getValue1() {
        String value = "";
        try {
            value = getString("value_1");
            value = Utils.checkNullString(value);
        } catch (JSONException e) {

        }
        return value;
    }

    public String getValue2() {
        String value = "";
        try {
            value = getString("value_2");
            value = Utils.checkNullString(value);
        } catch (JSONException e) {

        }
        return value;
    }

    public String getValue3() {
        String value = "";
        try {
            value = getString("value_3");
            value = Utils.checkNullString(value);
        } catch (JSONException e) {

        }
        return value;
    }

}
