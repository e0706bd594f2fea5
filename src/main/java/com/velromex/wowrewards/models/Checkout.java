/*
 * Mutable holder for the state of one checkout: the business, the cart's products, money amounts,
 * discounts and offers, and the chosen payment method. It does no arithmetic of its own. Totals,
 * tax, fees and tip are stored exactly as callers set them, so keeping them consistent is up to
 * the code that fills the object. Payment details sit in a raw JSONObject whose "data" child is
 * read on demand by getPaymethodDataData and cardIdSelected. The isInitialize flag lets callers
 * record that the base values have been filled in.
 */
package com.velromex.wowrewards.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkout {

    private Business business;
    /**
     * Starts as an empty list so callers can add products before any setter runs; setProductList
     * can replace it, including with null.
     */
    private List<Product> productList = new ArrayList<>();
    private double driverTip;
    private double driverTipRate;
    private double subtotal;
    private double total;
    private double tax;
    private double businessFee;
    private double businessFeeRate;
    private double businessMinPrice;
    private double deliveryFee;
    private int taxType;
    private double discount;
    private int discountType;
    private int discountRate;
    private String wowBalance;
    private String wowPoints;
    private String discountCoupon;
    private String couponToShow;
    private int paymethodId;
    private String deviceId;
    /**
     * Expected to hold a "data" child object; both payment readers below look only inside it.
     */
    private JSONObject paymethodData;
    /**
     * The getter below does not read this field; it derives its result from paymethodData on each
     * call.
     */
    private JSONObject paymethodDataData;
    private boolean isInitialize = false;//Determina si ya se inicializó la base del modelo

    private List<ItemProductDiscount> itemProductDiscounts = new ArrayList<>();

    private boolean hasAutomaticDiscount;
    /**
     * Unlike the two lists above, this starts as null until setOffersApplied is called.
     */
    private List<Offers> offerApplied;


    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    /**
     * Returns the held list itself, so adding or removing products through the result changes this
     * checkout's cart.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public double getDriverTip() {
        return driverTip;
    }

    public void setDriverTip(double driverTip) {
        this.driverTip = driverTip;
    }

    public double getDriverTipRate() {
        return driverTipRate;
    }

    public void setDriverTipRate(double driverTipRate) {
        this.driverTipRate = driverTipRate;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getBusinessFee() {
        return businessFee;
    }

    public void setBusinessFee(double businessFee) {
        this.businessFee = businessFee;
    }

    public double getBusinessFeeRate() {
        return businessFeeRate;
    }

    public void setBusinessFeeRate(double businessFeeRate) {
        this.businessFeeRate = businessFeeRate;
    }

    public double getBusinessMinPrice() {
        return businessMinPrice;
    }

    public void setBusinessMinPrice(double businessMinPrice) {
        this.businessMinPrice = businessMinPrice;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    public String getWowBalance() {
        return wowBalance;
    }

    public void setWowBalance(String wowBalance) {
        this.wowBalance = wowBalance;
    }

    public String getWowPoints() {
        return wowPoints;
    }

    public void setWowPoints(String wowPoints) {
        this.wowPoints = wowPoints;
    }

    public String getDiscountCoupon() {
        return discountCoupon;
    }

    public void setDiscountCoupon(String discountCoupon) {
        this.discountCoupon = discountCoupon;
    }

    public String getCouponToShow() {
        return couponToShow;
    }

    public void setCouponToShow(String couponToShow) {
        this.couponToShow = couponToShow;
    }

    public int getPaymethodId() {
        return paymethodId;
    }

    public void setPaymethodId(int paymethodId) {
        this.paymethodId = paymethodId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public JSONObject getPaymethodData() {
        return paymethodData;
    }

    /**
     * Returns paymethodData's "data" object, or null when there is no payment data or it has no
     * "data" object. In the second case the JSONException's stack trace is printed first.
     */
    public JSONObject getPaymethodDataData() {
        if (paymethodData == null) {
            return null;
        }
        try {
            return paymethodData.getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setPaymethodData(JSONObject paymethodData) {
        this.paymethodData = paymethodData;
    }

    public List<ItemProductDiscount> getItemProductDiscounts() {
        return itemProductDiscounts;
    }

    public void setItemProductDiscounts(List<ItemProductDiscount> itemProductDiscounts) {
        this.itemProductDiscounts = itemProductDiscounts;
    }

    public boolean isHasAutomaticDiscount() {
        return hasAutomaticDiscount;
    }

    public void setHasAutomaticDiscount(boolean hasAutomaticDiscount) {
        this.hasAutomaticDiscount = hasAutomaticDiscount;
    }

    public List<Offers> getOffersApplied() {
        return offerApplied;
    }

    public void setOffersApplied(List<Offers> offerApplied) {
        this.offerApplied = offerApplied;
    }

    /**
     * Reads data.card_id from the payment JSON. For example, {"data":{"card_id":"x1"}} gives "x1".
     * A null payment object, a missing "data" object or a missing key all give "", because any
     * exception is caught.
     */
    public String cardIdSelected() {
        String card_id = "";
        JSONObject jsonPaymentData = this.getPaymethodData();

        if (jsonPaymentData != null) {
            try {
                card_id = jsonPaymentData.getJSONObject("data").getString("card_id");
            } catch (Exception e) {
                card_id = "";
            }
        }
        return card_id;
    }

    /**
     * Only reports what setInitialize last stored; nothing in this class sets it.
     */
    public boolean isInitialize() {
        return isInitialize;
    }

    public void setInitialize(boolean initialize) {
        isInitialize = initialize;
    }
}
