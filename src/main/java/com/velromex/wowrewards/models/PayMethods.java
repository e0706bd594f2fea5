/*
 * Reads one payment method record whose nested "paymethod" object holds the id, display name and
 * gateway key. It answers which gateway the record uses by comparing the lowercased key with the
 * constants below. Each accessor catches JSONException, prints it and returns 0, "" or false
 * instead of throwing. Static helpers turn a gateway key into a localized label, check whether
 * stripe is in Config.PAYMENT_METHODS and recognise the rewards payment by name. open_pay holds an
 * openpay record in the same JSON shape, which can be passed to the constructor.
 */
package com.velromex.wowrewards.models;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import org.json.JSONException;

public class PayMethods extends BaseModel {

    /**
     * Gateway keys in lowercase; paymentLabel and the is* checks compare against them.
     */
    public final static String BTRANS = "btrans";
    public final static String PEXPRESS = "pexpress";

    public final static String CASH = "cash";
    public final static String CARD_DELIVERY = "card_delivery";
    public final static String BRAINTREE = "braintree";
    public final static String MERCADOPAGO = "mercadopago";
    public final static String STRIPE = "stripe";
    public final static String STRIPE_DIRECT = "stripe_direct";
    public final static String PAYPAL_EXPRESS = "paypal_express";
    public final static String PAYPAL_ADAPTIVE = "paypal_adaptive";
    public final static String PAYPALPRO = "paypalpro";
    public final static String WORLDPAY = "worldpay";
    public final static String AUTHORIZE = "authorize";
    public final static String VOGUEPAY = "voguepay";
    public final static String SKRILL = "skrill";
    public final static String GLOBAL = "global";
    public final static String PAYEEZY = "payeezy";
    public final static String PAYGISTIX = "paygistix";
    public final static String MERCURY = "mercury";
    public final static String PAYPAL = "paypal";
    public final static String TRANSACTIUM = "transactium";
    public final static String STRIPE_CONNECT = "stripe_connect";
    public final static String STRIPE_REDIRECT = "stripe_redirect";
    public final static String WOW = "wow_rewards";
    public final static String OPEN_PAY = "openpay";
    public final static String OPEN_PAY_MASTERCARD = "openpay_mastercard";
    public final static String PAY_U = "payu";
    public final static String PAYBOX = "paybox";

    public PayMethods(String jsonString) throws JSONException {
        super(jsonString);
    }

    /**
     * Returns 0 when "paymethod" or its "id" is missing or not an int.
     */
    public int paymethodId() {
        try {
            return getJSONObject("paymethod").getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String name() {
        // Starts as "", so a failed read returns an empty name; checkNullString runs only after a
        // successful read.
        String name = "";
        try {
            name = getJSONObject("paymethod").getString("name");
            name = Utils.checkNullString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    public String gateway() {
        String gateway = "";
        try {
            // Lowercased here so that callers can compare the result with the lowercase constants
            // directly; a failed read keeps "".
            gateway = getJSONObject("paymethod").getString("gateway").toLowerCase();
            gateway = Utils.checkNullString(gateway);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gateway;
    }

    /**
     * Each is* check repeats the same lookup. It returns false both when the gateway differs and
     * when the record cannot be read. Example: gateway "Stripe" lowercases to "stripe" and matches
     * STRIPE.
     */
    public boolean isStripe() {
        try {
            if (getJSONObject("paymethod").getString("gateway").toLowerCase().equals(STRIPE)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isPaypalExpress() {
        try {
            if (getJSONObject("paymethod").getString("gateway").toLowerCase().equals(PAYPAL_EXPRESS)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isWowPay() {
        try {
            if (getJSONObject("paymethod").getString("gateway").toLowerCase().equals(WOW)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isOpenPay() {
        try {
            if (getJSONObject("paymethod").getString("gateway").toLowerCase().equals(OPEN_PAY)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isOpenPayMastercard() {
        try {
            if (getJSONObject("paymethod").getString("gateway").toLowerCase().equals(OPEN_PAY_MASTERCARD)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isCashPay() {
        try {
            if (getJSONObject("paymethod").getString("gateway").toLowerCase().equals(CASH)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isCardOnDelivery() {
        try {
            if (getJSONObject("paymethod").getString("gateway").toLowerCase().equals(CARD_DELIVERY)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Compares exactly and case-sensitively, so only the lowercase keys match. Eight keys have
     * labels and any other value gets "". A null argument throws NullPointerException from
     * payment.equals.
     */
    public static String paymentLabel(String payment) {
        if (payment.equals(PayMethods.CASH)) {
            return LangUtils.getInstance().getString(R.string.lbl_cash);
        } else if (payment.equals(PayMethods.CARD_DELIVERY)) {
            return LangUtils.getInstance().getString(R.string.lbl_card_delivery);
        } else if (payment.equals(PayMethods.STRIPE)) {
            return LangUtils.getInstance().getString(R.string.lbl_stripe);
        } else if (payment.equals(PayMethods.STRIPE_DIRECT)) {
            return LangUtils.getInstance().getString(R.string.lbl_stripe_direct);
        } else if (payment.equals(PayMethods.PAYPAL_EXPRESS)) {
            return LangUtils.getInstance().getString(R.string.lbl_paypal_express);
        } else if (payment.equals(PayMethods.STRIPE_CONNECT)) {
            return LangUtils.getInstance().getString(R.string.lbl_stripe_connect);
        } else if (payment.equals(PayMethods.STRIPE_REDIRECT)) {
            return LangUtils.getInstance().getString(R.string.lbl_stripe_redirect);
        } else if (payment.equals(PayMethods.OPEN_PAY)) {
            return LangUtils.getInstance().getString(R.string.lbl_openpay);
        } else {
            return "";
        }
    }

    /**
     * Scans the configured key list in order and returns true on the first exact "stripe" entry;
     * an empty list gives false.
     */
    public static boolean isExistStripe() {
        for (int i = 0; i < Config.PAYMENT_METHODS.length; i++) {
            if (Config.PAYMENT_METHODS[i].equals(STRIPE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the display name "Wow Rewards", in any letter case, to the WOW key and everything else
     * to "".
     */
    public static String paymentOrder(String paymentName) {
        if (paymentName.equalsIgnoreCase("Wow Rewards")) {
            return WOW;
        }
        return "";
    }

    /**
     * Input that StringUtils.isNotBlank rejects gives false. Otherwise the last test alone accepts
     * any text containing "wow" in any case, such as "Wow Rewards", "wow_rewards" or "WOWPAY", and
     * the first two tests accept nothing the third would reject.
     */
    public static boolean isWowPaymentMethod(String paymentMethod) {
        return StringUtils.isNotBlank(paymentMethod) &&
                (paymentOrder(paymentMethod).equals(WOW) || paymentMethod.contains(WOW) || paymentMethod.toLowerCase().contains("wow"));
    }

    /**
     * A record in the JSON shape the constructor reads, with gateway "openpay" and enabled true.
     * An instance built from it answers isOpenPay true and paymethodId 33.
     */
    public static String open_pay = "" +
            "{" +
            "\"id\":999999," +
            "\"paymethod_id\":33," +
            "\"business_id\":29," +
            "\"sandbox\":false," +
            "\"enabled\":true," +
            "\"created_at\":null," +
            "\"updated_at\":null," +
            "\"data\":{}," +
            "\"paymethod\":" +
            "{" +
            "\"id\":33," +
            "\"name\":\"Openpay\"," +
            "\"gateway\":\"openpay\"," +
            "\"enabled\":true," +
            "\"deleted_at\":null," +
            "\"created_at\":\"2018-10-06 18:18:25\"," +
            "\"updated_at\":\"2018-10-06 18:18:25\"" +
            "}" +
            "}";
}
