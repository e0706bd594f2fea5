package com.velromex.wowrewards.models;

/**
 * Discount line of one cart product on offer, shown in the checkout summary.
 */
public class ItemProductDiscount {

    private double discount;
    private String discountRate;
    private String productName;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * The offer rate already formatted, as a percentage or as a price.
     */
    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
