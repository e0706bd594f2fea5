/*
 * Holds one translation entry and gives its id, key and text as strings, each passed through
 * Utils.checkNullString when read. Any JSONException is swallowed without logging and yields an
 * empty string, so callers see "" for absent entries.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class TranslationItem extends BaseModel {


    public TranslationItem(String content) throws JSONException {
        super(content);
    }

    public String id() {
        String s = "";
        try {
            s = getString("id");
            s = Utils.checkNullString(s);
        } catch (JSONException e) {

        }
        return s;
    }

    public String key() {
        String s = "";
        try {
            s = getString("key");
            s = Utils.checkNullString(s);
        } catch (JSONException e) {

        }
        return s;
    }

    public String text() {
        String s = "";
        try {
            s = getString("text");
            s = Utils.checkNullString(s);
        } catch (JSONException e) {

        }
        return s;
    }
}
