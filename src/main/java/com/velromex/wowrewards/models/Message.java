/*
 * Wraps one message record directly as an org.json JSONObject, so every read and write goes to its
 * own keys. Setters store author, order and driver ids, a type, a comment, a source, a "can_see"
 * string, a creation time and an author object; getters read them back, and several read nested
 * objects under "author", "change" and "driver". Every failed read is caught and turned into 0 or
 * an empty string, with a stack trace printed everywhere except newStatusValue. Nested getters
 * need the parent key to hold a JSON object, and setAuthor is the only setter that writes one.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Message extends JSONObject {
    public Message() {}

    public Message(String json) throws JSONException {
        super(json);
    }

    /**
     * Putting an int cannot fail here, but the catch is needed because put declares JSONException.
     */
    public void setAuthorId(int id) {
        try {
            put("author_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when "author_id" is missing or not numeric, so a caller cannot tell a missing id
     * from a stored 0.
     */
    public int authorId() {
        int id = 0;
        try {
            id = getInt("author_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    public void setOrderId(int id) {
        try {
            put("order_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int orderId() {
        int id = 0;
        try {
            id = getInt("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    public void setType(int type) {
        try {
            put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when "type" is missing or not numeric.
     */
    public int getType() {
        int type = 0;
        try {
            type = getInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Reads the "attribute" string inside the nested "change" object; "" when either level is
     * missing.
     */
    public String orderStatus() {
        String status = "";
        try {
            JSONObject object = getJSONObject("change");
            status =  object.getString("attribute");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * oldStatus and newStatus read change.old and change.new as ints; a missing or non-numeric
     * value gives 0.
     */
    public int oldStatus() {
        int status = 0;
        try {
            JSONObject object = getJSONObject("change");
            status =  object.getInt("old");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    public int newStatus() {
        int status = 0;
        try {
            JSONObject object = getJSONObject("change");
            status =  object.getInt("new");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Reads the same change.new value as newStatus, but as a string, and fails quietly without
     * printing a stack trace.
     */
    public String newStatusValue() {
        String status = "";
        try {
            JSONObject object = getJSONObject("change");
            status =  object.getString("new");
        } catch (JSONException e) {
        }
        return status;
    }

    /**
     * Stores the given text as a plain string under "can_see", not as a parsed JSON structure, so
     * canSee returns that same text.
     */
    public void setCanSee(String json) {
        try {
            put("can_see", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String canSee() {
        String json = "";
        try {
            json = getString("can_see");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Under org.json put rules a null comment removes the "comment" key, after which comment()
     * returns "".
     */
    public void setComment(String comment) {
        try {
            put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the date string as given; createdAt returns it unchanged, with no parsing.
     */
    public void setTimeCreate(String date) {
        try {
            put("created_at", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String comment() {
        String comment = "";
        try {
            comment = getString("comment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comment;
    }

    public void setSource(String source) {
        try {
            put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String source() {
        String source = "";
        try {
            source = getString("source");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return source;
    }

    public void setDriverId(int id) {
        try {
            put("driver_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int driverId() {
        int id = 0;
        try {
            id = getInt("driver_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * The stored object supplies the nested "name", "lastname" and "level" fields that authorName,
     * authorLastName and authorLevel read.
     */
    public void setAuthor(JSONObject Author) {
        try {
            put("author", Author);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String authorName() {
        String author = "";
        try {
            JSONObject object = getJSONObject("author");
            author = object.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return author;
    }

    public String authorLastName() {
        String author = "";
        try {
            JSONObject object = getJSONObject("author");
            author = object.getString("lastname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return author;
    }
    public int authorLevel() {
        int level = 0;
        try {
            JSONObject object = getJSONObject("author");
            level = object.getInt("level");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return level;
    }

    public String createdAt() {
        String date = "";
        try {
            date = getString("created_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * No setter here writes "driver", so driverName only returns a name when the source JSON
     * already holds a "driver" object; setDriverId writes only "driver_id".
     */
    public String driverName() {
        String driver = "";
        try {
            JSONObject object = getJSONObject("driver");
            driver = object.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driver;
    }
}
