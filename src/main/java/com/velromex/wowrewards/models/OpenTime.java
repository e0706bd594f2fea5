/*
 * Reads the opening and closing time of the first entry in a "lapses" array, where each entry
 * holds "open" and "close" objects with "hour" and "minute". Every getter walks the path from the
 * top again and only ever looks at index 0, so later lapses are ignored.
 */
package com.velromex.wowrewards.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenTime extends BaseModel{
    public OpenTime(String json) throws JSONException {
        super(json);
    }

    /**
     * Any break in the path, including an empty "lapses" array, logs the error and returns the
     * default.
     */
    public int openHour() {
        int open = 0;
        try {
            JSONArray list = getJSONArray("lapses");
            JSONObject object = list.getJSONObject(0);

            JSONObject hour = object.getJSONObject("open");
            open = hour.getInt("hour");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return open;
    }

    public int openMinutes() {
        int open = 0;
        try {
            JSONArray list = getJSONArray("lapses");
            JSONObject object = list.getJSONObject(0);

            JSONObject hour = object.getJSONObject("open");
            open = hour.getInt("minute");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return open;
    }

    /**
     * Close defaults are hour 24 and minute 59, so with no data the window reads from 0:00 to
     * 24:59.
     */
    public int closeHour() {
        int close = 24;
        try {
            JSONArray list = getJSONArray("lapses");
            JSONObject object = list.getJSONObject(0);

            JSONObject hour = object.getJSONObject("close");
            close =hour.getInt("hour");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return close;
    }

    public int closeMinute() {
        int close = 59;
        try {
            JSONArray list = getJSONArray("lapses");
            JSONObject object = list.getJSONObject(0);

            JSONObject hour = object.getJSONObject("close");
            close =hour.getInt("minute");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return close;
    }

}
