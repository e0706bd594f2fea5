/*
 * Wraps an order-summary JSON payload and reads each money or rate field on demand, with no cached
 * state between calls. Every getter returns 0 when the lookup throws JSONException, after printing
 * the stack trace. A missing field therefore reads as a zero amount and cannot be told apart from
 * a real zero.
 */
package com.velromex.wowrewards.models;

import org.json.JSONException;

public class Summary extends BaseModel {


    public Summary(String content) throws JSONException {
        super(content);
    }

    /**
     * Takes no content, so the getters read whatever the inherited no-argument constructor sets
     * up.
     */
    public Summary() {

    }

    /**
     * The total is read as stored; it is not recomputed here from subtotal, tax, tip or fees.
     */
    public double total() {
        double total = 0;
        try {
            total = getDouble("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }

    public double discount() {
        double discount = 0;
        try {
            discount = getDouble("discount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return discount;
    }

    public double delivery_price() {
        double delivery_price = 0;
        try {
            delivery_price = getDouble("delivery_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return delivery_price;
    }

    public double driverTip() {
        double driver_tip = 0;
        try {
            driver_tip = getDouble("driver_tip");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driver_tip;
    }

    public double tax() {
        double tax = 0;
        try {
            tax = getDouble("tax");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tax;
    }

    public double taxRate() {
        double tax_rate = 0;
        try {
            tax_rate = getDouble("tax_rate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tax_rate;
    }

    public double driverTipRate() {
        double driver_tip_rate = 0;
        try {
            driver_tip_rate = getDouble("driver_tip_rate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return driver_tip_rate;
    }

    /**
     * Read as an int, unlike the double amounts, so callers get a whole number here.
     */
    public int serviceFee() {
        int service_fee = 0;
        try {
            service_fee = getInt("service_fee");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service_fee;
    }

    /**
     * Also an int, while taxRate and driverTipRate are read as doubles.
     */
    public int serviceFeeRate() {
        int service_fee_rate = 0;
        try {
            service_fee_rate = getInt("service_fee_rate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return service_fee_rate;
    }

    public double subtotal() {
        double subtotal = 0;
        try {
            subtotal = getDouble("subtotal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subtotal;
    }

    /**
     * The method name does not match its JSON key, extra_value_va_por_mi_cuenta, so search by that
     * key when tracing this field.
     */
    public int extraValue(){
        int extra_value_va_por_mi_cuenta = 0;
        try {
            extra_value_va_por_mi_cuenta = getInt("extra_value_va_por_mi_cuenta");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra_value_va_por_mi_cuenta;
    }
}
