/*
 * Reads a movement record: country, brand and branch, money amounts, event type, points, several
 * ids, a time and accelerator data. Every getter wraps a single read in a try block with an empty
 * catch, so a missing or mistyped key silently yields 0, 0.0, false, an empty string or an empty
 * model, with nothing logged. The name, reference, date and event-type strings also pass through
 * Utils.checkNullString after a successful read; the accelerator string does not.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import java.util.Collections;

import org.json.JSONException;

public class Movement extends BaseModel {

    public Movement() {
    }

    public Movement(String json) throws JSONException {
        super(json);
    }

    /**
     * countryId and brandId are read as int, unlike the long-typed ids further down.
     */
    public int countryId() {
        int countryId = 0;
        try {
            countryId = getInt("country_id");
        } catch (JSONException e) {
        }
        return countryId;
    }

    public String countryName() {
        String countryName = "";
        try {
            countryName = getString("country_name");
            countryName = Utils.checkNullString(countryName);
        } catch (JSONException e) {
        }
        return countryName;
    }

    public int brandId() {
        int brandId = 0;
        try {
            brandId = getInt("brandId");
        } catch (JSONException e) {
        }
        return brandId;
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

    /**
     * branchId, redeemId, transactionId and time use getLong, so values beyond the int range are
     * read whole.
     */
    public long branchId() {
        long branchId = 0;
        try {
            branchId = getLong("branch_id");
        } catch (JSONException e) {
        }
        return branchId;
    }

    public String branchName() {
        String branchName = "";
        try {
            branchName = getString("branch_name");
            branchName = Utils.checkNullString(branchName);
        } catch (JSONException e) {
        }
        return branchName;
    }

    public String referenceId() {
        String reference = "";

        try {
            reference = getString("reference_id");
            reference = Utils.checkNullString(reference);
        } catch (JSONException e) {
        }
        return reference;
    }

    /**
     * Amounts come back as doubles; a numeric string such as "12.50" is converted by getDouble,
     * while a non-numeric value falls back to 0.
     */
    public double subtotal() {
        double value = 0;
        try {
            value = getDouble("subtotal");
        } catch (JSONException e) {
        }
        return value;
    }

    public double taxTotal() {
        double value = 0;
        try {
            value = getDouble("taxtotal");
        } catch (JSONException e) {
        }
        return value;
    }

    public double checkAmount() {
        double value = 0;
        try {
            value = getDouble("check_amount");
        } catch (JSONException e) {
        }
        return value;
    }

    public String createDate() {
        String result = "";
        try {
            result = getString("create_date");
            result = Utils.checkNullString(result);
        } catch (JSONException e) {
        }
        return result;
    }

    public String eventTypeName() {
        String result = "";
        try {
            result = getString("event_type_name");
            result = Utils.checkNullString(result);
        } catch (JSONException e) {
        }
        return result;
    }

    public int eventTypeId() {
        int result = 0;
        try {
            result = getInt("event_type_id");
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * pointsInt and points read the same "points" key, one as int and one through getLong widened
     * to double.
     */
    public int pointsInt() {
        int points = 0;
        try {
            points = getInt("points");
        } catch (JSONException e) {
        }
        return points;
    }

    /**
     * Because the value passes through getLong before widening, the result has no fractional part:
     * a stored 12.7 comes back as 12.0.
     */
    public double points() {
        double points = 0;
        try {
            points = getLong("points");
        } catch (JSONException e) {
        }
        return points;
    }

    public long redeemId() {
        long result = 0;
        try {
            result = getLong("redeem_id");
        } catch (JSONException e) {
        }
        return result;
    }

    public long transactionId() {
        long result = 0;
        try {
            result = getLong("transaction_id");
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns the raw long under "time" with no unit conversion.
     */
    public long time() {
        long time = 0;
        try {
            time = getLong("time");
        } catch (JSONException e) {
        }
        return time;
    }

    /**
     * false unless "ordering" holds a boolean true.
     */
    public boolean ordering() {
        boolean ordering = false;
        try {
            ordering = getBoolean("ordering");
        } catch (JSONException e) {
        }
        return ordering;
    }

    public String accelerator() {
        String accelerator = "";
        try {
            accelerator = getString("acelerador");
        } catch (JSONException e) {
        }
        return accelerator;
    }

    public int acceleratorPoints() {
        int acceleratorPoints = 0;
        try {
            acceleratorPoints = getInt("acelerador_points");
        } catch (JSONException e) {
        }
        return acceleratorPoints;
    }

    /**
     * Starts from an AcceleratorListModel over an empty list, so a missing "acelerador_json" key
     * still yields a model; when present, the string is parsed by the companion fromJson, and only
     * a JSONException falls back to the empty model.
     */
    public AcceleratorListModel acceleratorModel() {
        AcceleratorListModel acceleratorModel = new AcceleratorListModel(Collections.emptyList());
        try {
            acceleratorModel = AcceleratorListModel.Companion.fromJson(getString("acelerador_json"));
        } catch (JSONException e) {
        }
        return acceleratorModel;
    }
}
