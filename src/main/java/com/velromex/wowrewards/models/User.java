/*
 * Wraps a user profile JSON and pairs setters with getters for names, contact data, birthdate,
 * session token and address fields, all working on the same content. Composite values such as
 * userName and fullPhoneNumber are rebuilt from the simple getters on every call. The session
 * getters read a nested session object. A failure in put or get prints the stack trace and falls
 * back to an empty string, zero or false, so callers never see an exception from these accessors.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.constants.Key;
import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseModel {

    /**
     * Status strings exposed to callers; nothing in this class reads them.
     */
    public static String NEW_USER = "new_user";
    public static String EXISTING_USER = "existing_user";
    public static String RESET_PASSWORD = "reset_password_email_sent";

    public User() {

    }

    public User(String content) throws JSONException {
        super(content);
    }

    public String photo() {
        String photo = "";
        try {
            photo = getString("photo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return photo;
    }

    /**
     * Joins the name parts with single spaces and skips an empty middle name or second last name.
     * For example, name "A", middle "", last "C" and second last "D" give "A C D"; with middle "B"
     * the result is "A B C D". An empty last name is not skipped, so name "A" alone yields "A "
     * with a trailing space.
     */
    public String userName() {
        String userName = "";
        String name = fName();
        String mName = mName();
        String lName = lName();
        String sLName = sLName();
        userName = (mName.equals("")) ? (name + " " + lName) : (name + " " + mName + " " + lName);
        userName = (sLName.equals("")) ? userName : (userName + " " + sLName);
        return userName;
    }

    public void setFName(String name) {
        try {
            put(Key.NAME, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This getter and setFName both go through Key.NAME, so they share one key.
     */
    public String fName() {
        String name = "";
        try {
            name = getString(Key.NAME);
            name = Utils.checkNullString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    public void setMName(String name) {
        try {
            put("middle_name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String mName() {
        String mName = "";
        try {
            mName = getString("middle_name");
            mName = Utils.checkNullString(mName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mName;
    }

    public void setLName(String name) {
        try {
            put(Key.LASTNAME, name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String lName() {
        String lName = "";
        try {
            lName = getString(Key.LASTNAME);
            lName = Utils.checkNullString(lName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lName;
    }

    public void setSLName(String name) {
        try {
            put("second_lastname", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String sLName() {
        String sLName = "";
        try {
            sLName = getString("second_lastname");
            sLName = Utils.checkNullString(sLName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sLName;
    }

    public void setEmail(String email) {
        try {
            put(Key.EMAIL, email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String email() {
        String email = "";
        try {
            email = getString(Key.EMAIL);
            email = Utils.checkNullString(email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return email;
    }

    public void setPhoneNumber(String cellPhone) {
        try {
            put(Key.CELL_PHONE, cellPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String phoneNumber() {
        String cellphone = "";
        try {
            cellphone = getString("cellphone");
            cellphone = Utils.checkNullString(cellphone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cellphone;
    }

    /**
     * A boxed Boolean starts at false and is unboxed on return, so a failed lookup reports the
     * phone as not verified.
     */
    public boolean isPhoneVerified() {

        Boolean value = false;

        try {
            value = getBoolean("phone_verified");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return value;
    }

    public void setBirthdate(String birthdate) {
        try {
            put("birthdate", birthdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String Birthdate() {
        String birthdate = "";
        try {
            birthdate = getString("birthdate");
            birthdate = Utils.checkNullString(birthdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return birthdate;
    }

    /**
     * Adds "+" and the country code only when the code is non-zero. For example, code 1 and number
     * "5550100" give "+15550100". Code 0, which includes a failed code lookup, returns the bare
     * number.
     */
    public String fullPhoneNumber() {
        int phoneCode = phoneCode();
        String phoneNumber = phoneNumber();
        if (phoneCode == 0) {
            return phoneNumber;
        }
        return "+" + phoneCode + phoneNumber;
    }

    /**
     * Stored as an int, which phoneCode and fullPhoneNumber read back.
     */
    public void setPhoneCode(int phoneCode) {
        try {
            put("country_phone_code", phoneCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int phoneCode() {
        int phonecode = 0;
        try {
            phonecode = getInt("country_phone_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phonecode;
    }

    /**
     * Reads token_type from the nested session object; if either nested lookup throws, the result
     * stays empty.
     */
    public String tokenType() {
        String tokenType = "";
        try {
            JSONObject jObject = getJSONObject("session");
            tokenType = jObject.getString("token_type");
            tokenType = Utils.checkNullString(tokenType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tokenType;
    }

    public String token() {
        String token = "";
        try {
            JSONObject jObject = getJSONObject("session");
            token = jObject.getString("access_token");
            token = Utils.checkNullString(token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Joins token_type and access_token with one space, so "Bearer" and "abc" give "Bearer abc".
     * Both keys must be present: if either read throws, nothing is joined and the empty string is
     * returned rather than half a token.
     */
    public String fullToken() {
        String fullToken = "";
        try {
            JSONObject jObject = getJSONObject("session");
            String tokenType = jObject.getString("token_type");
            String token = jObject.getString("access_token");
            fullToken = tokenType + " " + token;
            fullToken = Utils.checkNullString(fullToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fullToken;
    }

    /**
     * Accepts the location either as an object-shaped string or as a quoted, escaped copy of one.
     * When the text does not start with {, its first and last characters are dropped and every
     * backslash is removed before parsing. For example, the text "{\"lat\":19.4}", quotes
     * included, becomes {"lat":19.4} and yields 19.4. Parsing happens on every call, and
     * unparsable text leaves 0.
     */
    public double lat() {
        double lat = 0;
        try {
            String locString = getString("location");
            if (!locString.startsWith("{") && locString.length() >= 2) {
                locString = locString.substring(1, locString.length() - 1).replace("\\", "");
            }
            JSONObject jObject = new JSONObject(locString);
            lat = jObject.getDouble("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lat;
    }

    /**
     * Uses the same unwrapping as lat on every call; change both together so the two coordinates
     * accept the same formats.
     */
    public double lng() {
        double lng = 0;
        try {
            String locString = getString("location");
            if (!locString.startsWith("{") && locString.length() >= 2) {
                locString = locString.substring(1, locString.length() - 1).replace("\\", "");
            }
            JSONObject jObject = new JSONObject(locString);
            lng = jObject.getDouble("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lng;
    }

    /**
     * Writes the location key that lat, lng and getLocation read back.
     */
    public void setLocation(JSONObject location) {
        try {
            put("location", location);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAddress(String address) {
        try {
            put("address", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAddressNotes(String addressNotes) {
        try {
            put("address_notes", addressNotes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setInternalNumber(String internalNumber) {
        try {
            put("internal_number", internalNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the user as present only when the inherited id is positive; a zero or negative id
     * counts as no user.
     */
    public boolean checkUser() {
        return getId() > 0;
    }

    /**
     * Unlike the name getters, the address getters skip Utils.checkNullString and return the
     * stored string as read.
     */
    public String getAddress() {
        String address = "";
        try {
            address = getString("address");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return address;
    }

    public String getAddressNotes() {
        String addressNotes = "";
        try {
            addressNotes = getString("address_notes");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressNotes;
    }

    public String getLocation() {
        String location = "";
        try {
            location = getString("location");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return location;
    }

    public String getInternalNumber() {
        String internalNumber = "";
        try {
            internalNumber = getString("internal_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return internalNumber;
    }


}
