/*
 * Gives a read-only view of one order record: each accessor reads a single key from the base
 * class's JSON and returns 0, false or "" when the key is missing or of the wrong type. Most
 * string getters pass their value through Utils.checkNullString, but review() and accelerator()
 * return it raw. The nested "summary" object and the "acelerador_json" text are turned into
 * Summary and AcceleratorListModel objects, each with an empty fallback.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import java.util.Collections;
import java.util.Locale;

import org.json.JSONException;

public class ShortOrder extends BaseModel {

    public ShortOrder() {
    }

    public ShortOrder(String json) throws JSONException {
        super(json);
    }

    public int orderingId() {
        int ordering_id = 0;
        try {
            ordering_id = getInt("ordering_id");
        } catch (JSONException e) {
        }
        return ordering_id;
    }

    public int deliveryType() {
        int type = 0;
        try {
            type = getInt("delivery_type");
        } catch (JSONException e) {
        }
        return type;
    }

    public int status() {
        int status = 0;
        try {
            status = getInt("status");
        } catch (JSONException e) {
        }
        return status;
    }

    /**
     * Reads "brandId" in camel case, unlike the snake_case keys around it.
     */
    public int brandId() {
        int brand_id = 0;
        try {
            brand_id = getInt("brandId");
        } catch (JSONException e) {
        }
        return brand_id;
    }

    public int businessId() {
        int business_id = 0;
        try {
            business_id = getInt("business_id");
        } catch (JSONException e) {
        }
        return business_id;
    }

    /**
     * Applies checkNullString only after getString succeeds; a missing key returns "" directly.
     */
    public String createDate() {
        String create_date = "";
        try {
            create_date = getString("create_date");
            create_date = Utils.checkNullString(create_date);
        } catch (JSONException e) {
        }
        return create_date;
    }

    public String appId() {
        String app_id = "";
        try {
            app_id = getString("app_id");
            app_id = Utils.checkNullString(app_id);
        } catch (JSONException e) {
        }
        return app_id;
    }

    public String location() {
        String location = "";
        try {
            location = getString("location");
            location = Utils.checkNullString(location);
        } catch (JSONException e) {
        }
        return location;
    }

    /**
     * Falls back to an empty Summary when "summary" is missing or not an object.
     */
    public Summary summary() {
        Summary summary = new Summary();
        try {
            summary = new Summary(getJSONObject("summary").toString());
        } catch (JSONException e) {
        }
        return summary;
    }

    public String aggregatorTicketId() {
        String aggregatorTicketId = "";
        try {
            aggregatorTicketId = getString("aggregator_ticket_id");
            aggregatorTicketId = Utils.checkNullString(aggregatorTicketId);
        } catch (JSONException e) {
        }
        return aggregatorTicketId;
    }

    public String businessName() {
        String businessName = "";
        try {
            businessName = getString("business_name");
            businessName = Utils.checkNullString(businessName);
        } catch (JSONException e) {
        }
        return businessName;
    }

    public String paymethod() {
        String paymethod = "";
        try {
            paymethod = getString("paymethod");
            paymethod = Utils.checkNullString(paymethod);
        } catch (JSONException e) {
        }
        return paymethod;
    }

    public int points() {
        int points = 0;
        try {
            points = getInt("points");
        } catch (JSONException e) {
        }
        return points;
    }

    /**
     * Read from "points_pesos" as a double; 0 when absent.
     */
    public double pointsPesos() {
        double points = 0;
        try {
            points = getDouble("points_pesos");
        } catch (JSONException e) {
        }
        return points;
    }

    /**
     * Read as a JSON boolean here, whereas Product.badges compares a string with "1".
     */
    public boolean badges() {
        boolean badges = false;
        try {
            badges = getBoolean("badges");
        } catch (JSONException e) {
        }
        return badges;
    }

    /**
     * Uses isNull, which in org.json is true both for an absent key and for an explicit null, so
     * both count as not reviewed.
     */
    public boolean isReviewed() {
        return !isNull("review");
    }

    /**
     * Returned without checkNullString, unlike most string getters here.
     */
    public String review() {
        String review = "";
        try {
            review = getString("review");
        } catch (JSONException e) {
        }
        return review;
    }

    public double checkAmount() {
        double amount = 0;
        try {
            amount = getDouble("check_amount");
        } catch (JSONException e) {
        }
        return amount;
    }

    public String statusName() {
        String statusName = "";
        try {
            statusName = getString("status_name");
            statusName = Utils.checkNullString(statusName);
        } catch (JSONException e) {
        }
        return statusName;
    }

    /**
     * Reads the "acelerador" key and, like review(), returns it without checkNullString.
     */
    public String accelerator() {
        String acelerador = "";
        try {
            acelerador = getString("acelerador");
        } catch (JSONException e) {
        }
        return acelerador;
    }

    public int acceleratorPoints() {
        int acceleratorPoints = 0;
        try {
            acceleratorPoints = getInt("acelerador_points");
        } catch (JSONException e) {
        }
        return acceleratorPoints;
    }

    public String brandName() {
        String brandName = "";
        try {
            brandName = getString("brand_name");
            brandName = Utils.checkNullString(brandName);
        } catch (JSONException e) {
        }
        return brandName;
    }

    public String branchName() {
        String branch_name = "";
        try {
            branch_name = getString("branch_name");
            branch_name = Utils.checkNullString(branch_name);
        } catch (JSONException e) {
        }
        return branch_name;
    }

    /**
     * True only when "reembolso" reads as the integer 1. For example, 0 or 2 give false, and so
     * does a missing or non-numeric value.
     */
    public boolean reembolso() {
        boolean reembolso = false;
        try {
            if (getInt("reembolso") == 1) {
                reembolso = true;
            }
        } catch (JSONException e) {
        }
        return reembolso;
    }

    /**
     * The key holds JSON text for fromJson. When the key is missing, the empty-list model built
     * first is returned.
     */
    public AcceleratorListModel acceleratorModel() {
        String json = "";
        AcceleratorListModel model = new AcceleratorListModel(Collections.emptyList());
        try {
            json = getString("acelerador_json");
            model = AcceleratorListModel.Companion.fromJson(json);
        } catch (JSONException e) {
        }
        return model;
    }
    /**
     * Lowercases with Locale.ROOT, so the match does not depend on the device locale (for example,
     * Turkish dotted i). An empty or missing business name gives false.
     */
    public boolean isFromDominos(){
        return businessName().toLowerCase(Locale.ROOT).contains("domino");
    }

}
