/*
 * Represents a language entry as JSON with name, code, default and enabled keys whose key names
 * are held in the static constants.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class Lang  extends BaseModel {
    public static String
            ID = "id",
            NAME = "name",
            CODE = "code",
            DEFAULT = "default",
            ENABLED = "enabled";

    /**
     * Seeds every constant's key except ID with an empty or false value, so later reads of those
     * keys find them present.
     */
    public Lang() {
        try {
            put(NAME,   ""      );
            put(CODE,   ""      );
            put(DEFAULT, false  );
            put(ENABLED, false  );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Lang(String json) throws JSONException {
        super(json);
    }

    /**
     * Reads the literal "code" key, the same string as CODE; returns "" when the read fails.
     */
    public String langCode() {
        String code = "";
        try {
            code = getString("code");
            code = Utils.checkNullString(code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    public boolean isDefault() {
        boolean _default = false;
        try {
            _default = getBoolean("default");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _default;
    }
}
