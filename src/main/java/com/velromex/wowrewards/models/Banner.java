/*
 * Wraps one banner entry as JSON, exposing its target (brand, branch, category, business id),
 * images, text, schedule and enabled flag. Accessors swallow JSONException silently and fall back
 * to a default chosen per field. The setters for title, categoryName, businessId, terms and
 * img_detail write the same keys that the matching getters read, so those fields can be filled in
 * locally.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class Banner extends BaseModel {

    /**
     * The numeric type codes are kept as strings so they compare directly with the text that
     * type() returns.
     */
    public static final String TYPE_BUSINESS = "1";
    public static final String TYPE_CATEGORY = "2";
    public static final String TYPE_INFORMATIVE = "3";
    public static final String TYPE_BROWSER_TERMS = "4";
    public static final String TYPE_MASTER_CARD = "mastercard";
    public static final String TYPE_COUPON = "coupon";
    public static final String CATEGORY_NAME = "category-name";

    public Banner() {
    }

    public Banner(String jsonString) throws JSONException {
        super(jsonString);
    }

    /**
     * Reads the value as text and parses it, returning -1 when the key is missing or the text is
     * not a whole number, such as "5.0". This keeps a missing brand distinct from brand 0, whereas
     * branch and businessId default to 0.
     */
    public int brand() {
        int brand = -1;
        try {
            brand = Integer.parseInt(getString("brand"));
        } catch (JSONException e) {
        } catch (NumberFormatException e) {
        }
        return brand;
    }

    public int branch() {
        int branch = 0;
        try {
            branch = getInt("branch");
        } catch (JSONException e) {

        }
        return branch;
    }

    public String category() {
        String category = "";
        try {
            category = getString("category");
        } catch (JSONException e) {

        }
        return category;
    }

    public String terms() {
        String terms = "";
        try {
            terms = getString("terms");
        } catch (JSONException e) {
        }
        return terms;
    }

    /**
     * Reads the same "enabled" key as the inherited isEnable, with the same false default.
     */
    public boolean enabled() {
        boolean enabled = false;
        try {
            enabled = getBoolean("enabled");
        } catch (JSONException e) {
        }
        return enabled;
    }

    public String image() {
        String image = "";
        try {
            image = getString("img");
        } catch (JSONException e) {
        }
        return image;
    }

    public String imageDetail() {
        String image = "";
        try {
            image = getString("img_detail");
        } catch (JSONException e) {
        }
        return image;
    }

    /**
     * Defaults to "0", which matches none of the TYPE_ constants when "type" is missing.
     */
    public String type() {
        String type = "0";
        try {
            type = getString("type");
        } catch (JSONException e) {
        }
        return type;
    }

    /**
     * The schedule keys are the upper-case "START" and "END", unlike the other keys.
     */
    public String start() {
        String start = "";
        try {
            start = getString("START");
        } catch (JSONException e) {
        }
        return start;
    }

    public String end() {
        String end = "";
        try {
            end = getString("END");
        } catch (JSONException e) {
        }
        return end;
    }

    public String employeeCoupon() {
        String employeeCoupon = "";
        try {
            employeeCoupon = getString("employee_coupon");
        } catch (JSONException e) {

        }
        return employeeCoupon;
    }

    public String getTitle() {
        String title = "";
        try {
            title = getString("title");
        } catch (JSONException e) {

        }
        return title;
    }

    public void setTitle(String title) {
        try {
            put("title", title);
        } catch (JSONException e) {

        }
    }

    /**
     * Uses the camel-case key "categoryName", the one setCategoryName writes.
     */
    public String getCategoryName() {
        String categoryName = "";
        try {
            categoryName = getString("categoryName");
        } catch (JSONException e) {

        }
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        try {
            put("categoryName", categoryName);
        } catch (JSONException e) {
        }
    }

    public int getBusinessId() {
        int businessId = 0;
        try {
            businessId = getInt("businessId");
        } catch (JSONException e) {
        }
        return businessId;
    }

    public void setBusinessId(int businessId) {
        try {
            put("businessId", businessId);
        } catch (JSONException e) {
        }
    }

    public void setTerms(String terms) {
        try {
            put("terms", terms);
        } catch (JSONException e) {
        }
    }

    public void setImageDetail(String image) {
        try {
            put("img_detail", image);
        } catch (JSONException e) {
        }
    }

}
