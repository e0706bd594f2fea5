/*
 * Wraps the active cart as JSON, exposing ids, money fields, coupon and discount data, the payment
 * choice and validity flags. Each value is read with a default of "", 0, 0.0, null or true that
 * stays in place when the lookup throws JSONException. The list methods rebuild Product and Offers
 * objects from the JSON arrays on every call. hasMasterCardCouponApplied chooses between the
 * offers list and the plain coupon fields based on Config.SHOW_ADVANCED_OFFERS_MODULE.
 * productCountById works over productList, so it shares that method's reversed order and its
 * stop-at-first-bad-entry behavior.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActive extends BaseModel {
    /**
     * Marker searched for in offer names, compared in lower case, and in the coupon string,
     * compared as written.
     */
    private static final String MASTER = "MASTER";

    public CartActive() {
        super();
    }

    public CartActive(String json) throws JSONException {
        super(json);
    }

    public String uuid() {
        String uuid = "";

        try {
            uuid = getString("uuid");
        } catch (JSONException e) {
        }

        return uuid;
    }

    public int status() {
        int status = 0;

        try {
            status = getInt("status");
        } catch (JSONException e) {
        }

        return status;
    }

    public int user_id() {
        int user_id = 0;

        try {
            user_id = getInt("user_id");
        } catch (JSONException e) {
        }

        return user_id;
    }

    public int business_id() {
        int business_id = 0;

        try {
            business_id = getInt("business_id");
        } catch (JSONException e) {
        }

        return business_id;
    }

    /**
     * Builds a Business from the nested "business" value and copies the top-level business_id into
     * it under "id". A missing "business" returns null. If "business" parses but business_id is
     * missing, the Business is returned without the copied id.
     */
    public Business business() {
        Business business = null;

        try {
            business = new Business(get("business").toString());
            business.put("id", get("business_id"));
        } catch (JSONException e) {
        }

        return business;
    }

    /**
     * Returns the raw array, or null with a printed stack trace when it is absent; productList
     * gives the parsed form.
     */
    public JSONArray products() {
        JSONArray products = null;

        try {
            products = getJSONArray("products");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return products;
    }

    /**
     * Parses each entry into a Product and then reverses the list, so the last array entry comes
     * first. A bad entry stops the loop, but the products parsed so far are still reversed and
     * returned.
     */
    public List<Product> productList() {
        List<Product> productList = new ArrayList<>();

        try {
            JSONArray productArray = getJSONArray("products");
            for (int i = 0; i < productArray.length(); i++) {
                JSONObject object = productArray.getJSONObject(i);
                Product product = new Product(object.toString());
                productList.add(product);
            }
        } catch (JSONException e) {
        }

        Collections.reverse(productList);

        return productList;
    }

    public int quantity() {
        int quantity = 0;

        try {
            quantity = getInt("quantity");
        } catch (JSONException e) {
        }

        return quantity;
    }

    /**
     * quantity, minimum and maximum all default to 0, so a missing limit cannot be told apart from
     * a zero one.
     */
    public int minimum() {
        int minimum = 0;

        try {
            minimum = getInt("minimum");
        } catch (JSONException e) {
        }

        return minimum;
    }

    public int maximum() {
        int maximum = 0;

        try {
            maximum = getInt("maximum");
        } catch (JSONException e) {
        }

        return maximum;
    }

    public String coupon() {
        String coupon = "";

        try {
            coupon = getString("coupon");
        } catch (JSONException e) {
        }

        return coupon;
    }

    /**
     * Unlike coupon, the "front_code" value is passed through Utils.checkNullOrInvalidString
     * before it is returned.
     */
    public String frontCouponCode() {
        String frontCouponCode = "";
        try {
            frontCouponCode = getString("front_code");
            frontCouponCode = Utils.checkNullOrInvalidString(frontCouponCode);
        } catch (JSONException e) {
        }

        return frontCouponCode;
    }

    public double discount() {
        double discount = 0;

        try {
            discount = getDouble("discount");
        } catch (JSONException e) {
        }

        return discount;
    }

    public int discount_type() {
        int discount_type = 0;

        try {
            discount_type = getInt("discount_type");
        } catch (JSONException e) {
        }

        return discount_type;
    }

    public int discount_rate() {
        int discount_rate = 0;

        try {
            discount_rate = getInt("discount_rate");
        } catch (JSONException e) {
        }

        return discount_rate;
    }

    /**
     * Each entry is read as a string and parsed into Offers on its own, so one unreadable entry is
     * skipped with a stack trace while the rest are kept. A missing "offers" array gives an empty
     * list.
     */
    public List<Offers> offers() {
        List<Offers> offersList = new ArrayList<>();
        try {
            JSONArray arrOffers = getJSONArray("offers");
            for (int i = 0; i < arrOffers.length(); i++) {
                try {
                    String offerString = arrOffers.getString(i);
                    Offers offers = new Offers(offerString);
                    offersList.add(offers);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
        }


        return offersList;
    }


    /**
     * The boxed Double getters start at 0.0 and only take a value from getDouble, so they return
     * 0.0 rather than null on failure.
     */
    public Double total() {
        Double total = 0.0;

        try {
            total = getDouble("total");
        } catch (JSONException e) {
        }

        return total;
    }

    public Double subtotal() {
        Double subtotal = 0.0;

        try {
            subtotal = getDouble("subtotal");
        } catch (JSONException e) {
        }

        return subtotal;
    }

    public Double subtotal_with_discount() {
        Double subtotal_with_discount = 0.0;

        try {
            subtotal_with_discount = getDouble("subtotal_with_discount");
        } catch (JSONException e) {
        }

        return subtotal_with_discount;
    }

    public Double tax() {
        Double tax = 0.0;

        try {
            tax = getDouble("tax");
        } catch (JSONException e) {
        }

        return tax;
    }

    public int tax_rate() {
        int tax_rate = 0;

        try {
            tax_rate = getInt("tax_rate");
        } catch (JSONException e) {
        }

        return tax_rate;
    }

    public Double tax_with_discount() {
        Double tax_with_discount = 0.0;

        try {
            tax_with_discount = getDouble("tax_with_discount");
        } catch (JSONException e) {
        }

        return tax_with_discount;
    }

    /**
     * The service fee fields and delivery_price_with_discount are read with getInt, while the
     * other money fields use getDouble.
     */
    public int service_fee() {
        int service_fee = 0;

        try {
            service_fee = getInt("service_fee");
        } catch (JSONException e) {
        }

        return service_fee;
    }

    public int service_fee_rate() {
        int service_fee_rate = 0;

        try {
            service_fee_rate = getInt("service_fee_rate");
        } catch (JSONException e) {
        }

        return service_fee_rate;
    }

    public int service_fee_with_discount() {
        int service_fee_with_discount = 0;

        try {
            service_fee_with_discount = getInt("service_fee_with_discount");
        } catch (JSONException e) {
        }

        return service_fee_with_discount;
    }

    public double delivery_price() {
        double delivery_price = 0;

        try {
            delivery_price = getDouble("delivery_price");
        } catch (JSONException e) {
        }

        return delivery_price;
    }

    public double driver_tip() {
        double driver_tip = 0;

        try {
            driver_tip = getDouble("driver_tip");
        } catch (JSONException e) {
        }

        return driver_tip;
    }

    public int driver_tip_rate() {
        int driver_tip_rate = 0;

        try {
            driver_tip_rate = getInt("driver_tip_rate");
        } catch (JSONException e) {
        }

        return driver_tip_rate;
    }

    public int delivery_zone_id() {
        int delivery_zone_id = 0;

        try {
            delivery_zone_id = getInt("delivery_zone_id");
        } catch (JSONException e) {
        }

        return delivery_zone_id;
    }

    public int delivery_price_with_discount() {
        int delivery_price_with_discount = 0;

        try {
            delivery_price_with_discount = getInt("delivery_price_with_discount");
        } catch (JSONException e) {
        }

        return delivery_price_with_discount;
    }

    public int paymethod_id() {
        int paymethod_id = 0;

        try {
            paymethod_id = getInt("paymethod_id");
        } catch (JSONException e) {
        }

        return paymethod_id;
    }

    public JSONObject paymethod_data() {
        JSONObject paymethod_data = null;

        try {
            paymethod_data = getJSONObject("paymethod_data");
        } catch (JSONException e) {
        }

        return paymethod_data;
    }

    /**
     * Reads paymethod_data.data.card_id and returns "" when there is no paymethod_data or either
     * inner key cannot be read.
     */
    public String cardIdSelected() {
        JSONObject paymethod_data = paymethod_data();

        if (paymethod_data != null) {
            try {
                JSONObject data = paymethod_data.getJSONObject("data");
                return data.getString("card_id");
            } catch (JSONException e) {

            }
        }

        return "";
    }

    /**
     * A flag counts against validity only when it is present and false; missing flags pass, so an
     * empty object is valid. valid_minimum and valid_maximum are not part of this combined check.
     * If one read throws, the checks after it are skipped and the result reached so far is
     * returned.
     */
    public boolean isValidAll() {
        boolean valid = true;

        try {
            if (has("valid") && !getBoolean("valid")) valid = false;
            if (has("valid_address") && !getBoolean("valid_address")) valid = false;
            if (has("valid_schedule") && !getBoolean("valid_schedule")) valid = false;
            if (has("valid_products") && !getBoolean("valid_products")) valid = false;
        } catch (JSONException e) {
        }

        return valid;
    }

    /**
     * Each single-flag method follows the same rule: true unless the key is present and false.
     */
    public boolean valid() {
        boolean valid = true;

        try {
            if (has("valid") && !getBoolean("valid")) valid = false;
        } catch (JSONException e) {
        }

        return valid;
    }

    public boolean valid_address() {
        boolean valid_address = true;

        try {
            if (has("valid_address") && !getBoolean("valid_address")) valid_address = false;
        } catch (JSONException e) {
        }

        return valid_address;
    }

    public boolean valid_minimum() {
        boolean valid_minimum = true;

        try {
            if (has("valid_minimum") && !getBoolean("valid_minimum")) valid_minimum = false;
        } catch (JSONException e) {
        }

        return valid_minimum;
    }

    public boolean valid_maximum() {
        boolean valid_maximum = true;

        try {
            if (has("valid_maximum") && !getBoolean("valid_maximum")) valid_maximum = false;
        } catch (JSONException e) {
        }

        return valid_maximum;
    }

    public boolean valid_schedule() {
        boolean valid_schedule = true;

        try {
            if (has("valid_schedule") && !getBoolean("valid_schedule")) valid_schedule = false;
        } catch (JSONException e) {
        }

        return valid_schedule;
    }

    public boolean valid_products() {
        boolean valid_products = true;

        try {
            if (has("valid_products") && !getBoolean("valid_products")) valid_products = false;
        } catch (JSONException e) {
        }

        return valid_products;
    }

    /**
     * Reads the uuid of the nested "order" object; returns "" when there is no order or it has no
     * uuid.
     */
    public String order_id() {
        String order_id = "";

        try {
            order_id = this.getJSONObject("order").getString("uuid");
        } catch (JSONException e) {
        }

        return order_id;
    }

    /**
     * With the advanced offers module on, an offer counts if its name contains "master" in any
     * case and its rate and rate type match Offer's Mastercard percentage constants. With the
     * module off, the coupon string must contain "MASTER" case-sensitively and discount_rate must
     * match the same constant. Returns false when nothing matches.
     */
    public boolean hasMasterCardCouponApplied() {
        boolean showAdvancedOffers = Config.SHOW_ADVANCED_OFFERS_MODULE;
        if (showAdvancedOffers) {
            List<Offers> offers = offers();
            for (int i = 0; i < offers.size(); i++) {
                Offers offer = offers.get(i);
                String name = offer.name();
                if (name.toLowerCase(Locale.ROOT).contains(CartActive.MASTER.toLowerCase(Locale.ROOT))) {
                    if (offer.rate() == Offer.MASTERCARD_PERCENTAGE_DISCOUNT) {
                        int rateType = offer.rateType();
                        if (rateType == Offer.PERCENT) return true;
                    }
                }
            }
        } else {
            String coupon = coupon();
            if (coupon.contains(CartActive.MASTER)) {
                int discountRate = discount_rate();
                if (discountRate == Offer.MASTERCARD_PERCENTAGE_DISCOUNT) return true;
            }
        }

        return false;
    }

    /**
     * True when the stored coupon text equals "null" in any letter case.
     */
    public boolean hasAutomaticDiscountApplied() {
        return coupon().equalsIgnoreCase("null") || coupon() == null;
    }

    /**
     * Sums productCount over every entry whose id matches, so a product appearing in several
     * entries contributes once per entry. The products are re-parsed on each call.
     */
    public int productCountById(int productId) {
        int productCount = 0;

        List<Product> productsList = productList();
        for (int i = 0; i < productsList.size(); i++) {
            Product product = productsList.get(i);
            if (product.getId() == productId) {
                productCount += product.productCount();
            }
        }

        return productCount;
    }

    /**
     * Returns null when "va_por_mi_cuenta" is absent, and also when reading or parsing it fails,
     * so callers must check for null.
     */
    public ExtraValueAmount
    extraValueAmount() {
        if (!has("va_por_mi_cuenta")) return null;

        ExtraValueAmount vaPorMiCuenta = null;
        try {
            String vaPorMiCuentaString = getString("va_por_mi_cuenta");
            vaPorMiCuenta = new ExtraValueAmount(vaPorMiCuentaString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return vaPorMiCuenta;
    }

    /**
     * Returns 0 when "extra_value_va_por_mi_cuenta" is absent or cannot be read as an int.
     */
    public int extraValue() {
        int value = 0;
        try {
            value = getInt("extra_value_va_por_mi_cuenta");
        } catch (JSONException e) {
        }

        return value;
    }
}
