/*
 * Static cart helpers that price products from their base price plus checked suboptions, take tax
 * out of a tax-inclusive subtotal with two-decimal rounding, check whether the selected OpenPay
 * card is a Mastercard, and pull the message out of server error strings.
 */
package com.velromex.wowrewards.utils;

import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.models.Extra;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.PositionEnum;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CartUtils {

    public static double calculateSubTotal(List<Product> products) {
        double subTotal = 0.0;
        for (Product product : products) {
            subTotal += calculateProductPrice(product);
        }
        return subTotal;
    }

    /**
     * Options with a blank respectId add nothing. Conditioned options whose respected suboption is
     * unchecked have their own suboptions unchecked on the product and are skipped. WHOLE
     * suboptions use the full price and others the half price, times quantity. For example, a base
     * price of 50 with one WHOLE suboption at 10, quantity 2, and product quantity 2 gives
     * (50+20)*2 = 140.
     */
    public static double calculateProductPrice(Product product) {
        double optionsPrice = 0;
        List<Extra> extraList = product.extras();
        for (Extra extra : extraList) {
            List<Option> optionList = extra.options();
            for (Option option : optionList) {
                if (option.conditioned()) {
                    String conditionedId = option.respectId();
                    if (StringUtils.isBlank(conditionedId)) {
                        continue;
                    }
                    if (!product.isCheckedSubOption(extraList.indexOf(extra), conditionedId)) {
                        product.checkSubOptions(extraList.indexOf(extra), optionList.indexOf(option), false);
                        continue;
                    }
                }
                for (SubOption subOption : option.subOptions()) {
                    if (subOption.isChecked()) {
                        boolean isEntire = (subOption.position() == PositionEnum.WHOLE);
                        optionsPrice += subOption.quantity() * (isEntire ? subOption.price() : subOption.halfPrice());
                    }
                }
            }
        }

        return (product.price() + optionsPrice) * product.quantity();
    }

    /**
     * The tax rate is a percentage already included in the subtotal, e.g. subtotal 116 at rate 16
     * gives 116*16/116 = 16.00.
     */
    public static double calculateTaxFromSubTotal(double subTotal, double taxRate) {
        return upRoundedAmount((subTotal * taxRate) / (taxRate + 100d));
    }

    /**
     * Goes through BigDecimal.valueOf so rounding works on the decimal text, e.g. 2.345 becomes
     * 2.35.
     */
    private static double upRoundedAmount(final double amount) {
        BigDecimal big = BigDecimal.valueOf(amount);
        big = big.setScale(2, RoundingMode.HALF_UP);
        return big.doubleValue();
    }

    /**
     * Only OpenPay payments with a selected card in Session are checked. The last OpenPay card
     * whose id equals the stored card decides, and its brand is compared case-insensitively.
     */
    public static boolean checkIfSelectedPaymethodIsMasterCard(PayMethods payType){
        if (payType.isOpenPay() && !Session.getInstance().selectedCard().isEmpty()) {
            Card openPayCard = null;
            for (Card card : PaymentManager.getInstance().openPayCardList()) {
                if (card.cardId().equals(AppInfo.getInstance().card())) {
                    openPayCard = card;
                }
            }
            if (openPayCard != null) {
               return openPayCard.brand().equalsIgnoreCase("mastercard");
            }
        }
        return false;
    }

    /**
     * Keeps the text after the first colon and strips brackets, double quotes and outer spaces,
     * e.g. 'error: ["Bad card"]' gives "Bad card". Input without a colon, or null, is returned
     * unchanged because the exception is swallowed.
     */
    public static String parseError(String result) {
        try {
            String[] parts = result.split(":", 2);
            result = parts[1].replace("[", "");
            result = result.replace("]", "");
            result = result.replaceAll("\"", "");
            result = result.trim();
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Returns the trimmed text after the first colon; input without a colon comes back unchanged.
     */
    public static String parseVeriFarError(String result) {
        try {
            String[] parts = result.split(":", 2);
            result = parts[1].trim();
        } catch (Exception e) {

        }
        return result;
    }
}
