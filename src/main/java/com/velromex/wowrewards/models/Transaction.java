/*
 * Wraps one transaction record's JSON and reads its brand, branch, amount and date fields on each
 * call. A lookup that throws JSONException prints the trace and returns 0 or an empty string.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class Transaction extends BaseModel {


    public Transaction(){
        super();
    }

    public Transaction(String content) throws JSONException {
        super(content);
    }

    /**
     * The key is brandId in camel case, unlike the snake-case keys of the other fields.
     */
    public int brandId(){
        int brand_id = 0;
        try{
            brand_id = getInt("brandId");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return brand_id;
    }

    public String brandName() {
        String brand_name = "";
        try {
            brand_name = getString("brand_name");
            // Utils.checkNullString runs only after a successful read; the failure path returns
            // the empty string directly.
            brand_name = Utils.checkNullString(brand_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return brand_name;
    }

    public int branchId(){
        int branch_id = 0;
        try{
            branch_id = getInt("branch_id");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return branch_id;
    }

    public double subTotal(){
        double subtotal = 0;
        try {
            subtotal = getDouble("subtotal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subtotal;
    }

    /**
     * Kept separate from subTotal: each reads its own key, and neither is derived from the other.
     */
    public double checkAmount(){
        double check_amount = 0;
        try {
            check_amount = getDouble("check_amount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return check_amount;
    }

    /**
     * Returned as the raw stored text; no date parsing or formatting happens here.
     */
    public String createDate(){
        String create_date = "";
        try {
            create_date = getString("create_date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return create_date;
    }
}
