/*
 * Decides which payment gateway a pay method id stands for, inspects stored OpenPay cards, checks
 * whether a discount's conditions hold, and maps gateway keys to drawable and string resources.
 * Every gateway check funnels into isPaymethodSelected, which scans the caller's list of
 * PayMethods. The card checks first require the "openpay" gateway and then search PaymentManager's
 * OpenPay card list by card id.
 */
package com.velromex.wowrewards.utils;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.models.Discount;
import com.velromex.wowrewards.models.PayMethods;

import java.util.List;

public class PaymentUtils {

  /**
   * True only when the id belongs to an "openpay" method and a card with the same id is enabled
   * and has brand "mastercard" in any letter case; methods on the "openpay_mastercard" gateway do
   * not pass the first check.
   */
  public static boolean isMasterCardPaymethodSelected(List<PayMethods> payMethodses, int payMethodId, String cardId) {
    if (isOpenPayPaymethodSelected(payMethodses, payMethodId)) {
      for (Card card : PaymentManager.getInstance().openPayCardList()) {
        if (card.cardId().equals(cardId) && card.isEnable() && card.brand().equalsIgnoreCase("mastercard")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Accepts both OpenPay gateways and returns the brand of the first card whose id matches,
   * whether or not it is enabled; an empty string comes back when the gateway does not match or no
   * card has that id.
   */
  public static String getCardName(List<PayMethods> payMethodses, int payMethodId, String cardId) {
    if (isOpenPayPaymethodSelected(payMethodses, payMethodId) || isOpenPayMasterCardPaymethodSelected(payMethodses, payMethodId)) {
      for (Card card : PaymentManager.getInstance().openPayCardList()) {
        if (card.cardId().equals(cardId)) {
          return card.brand();
        }
      }
    }
    return "";
  }

  /**
   * Same card search as isMasterCardPaymethodSelected without the brand condition.
   */
  public static boolean hasValidateCardSelected(List<PayMethods> payMethodses, int payMethodId, String cardId) {
    if (isOpenPayPaymethodSelected(payMethodses, payMethodId)) {
      for (Card card : PaymentManager.getInstance().openPayCardList()) {
        if (card.cardId().equals(cardId) && card.isEnable()) {
          return true;
        }
      }
    }
    return false;
  }


  public static boolean isOpenPayPaymethodSelected(List<PayMethods> payMethodses, int payMethodId) {
    return isPaymethodSelected(payMethodses, payMethodId, "openpay");
  }

  public static boolean isOpenPayMasterCardPaymethodSelected(List<PayMethods> payMethodses, int payMethodId) {
    return isPaymethodSelected(payMethodses, payMethodId, "openpay_mastercard");
  }

  public static boolean isWowPaymethodSelected(List<PayMethods> payMethodses, int payMethodId) {
    return isPaymethodSelected(payMethodses, payMethodId, "wow_rewards");
  }

  /**
   * A null list gives false. A match needs both the same id and an exactly equal, case-sensitive
   * gateway: an entry with id 3 and gateway "openpay" matches (3, "openpay") but not (3,
   * "OpenPay").
   */
  public static boolean isPaymethodSelected(List<PayMethods> payMethodses, int payMethodId, String gateway) {
    if (payMethodses != null) {
      for (PayMethods payMethods : payMethodses) {
        if (payMethods.paymethodId() == payMethodId && payMethods.gateway().equals(gateway)) {
          return true;
        }
      }
    }
    return false;
  }

  //VALIDATE IF A DISCOUNT CONDITIONS HAS BEEN COMPLETED
  public static boolean validateDiscount(List<PayMethods> payMethodses, Discount discount, PayMethods payMethods, String cardId, int orderType) {
    // The order type must always pass. After that, either allowAllPaymentType is true, or a
    // non-null payMethods must pass the method id check and the card check. With payMethods null
    // only allowAllPaymentType can make the result true.
    boolean orderTypeValidate = discount.validateOrderType(orderType);
    boolean paymentMethodVaildate = false;
    boolean cardTypeValidate = false;
    if (payMethods != null) {
      paymentMethodVaildate = discount.validatePaymentMethod(payMethods.paymethodId());
      // Only OpenPay methods are checked by card brand, using getCardName, which may return an
      // empty string when no card matches; every other method counts as passing this check.
      if (payMethods.isOpenPay() || payMethods.isOpenPayMastercard()) {
        cardTypeValidate = discount.validateCardType(PaymentUtils.getCardName(payMethodses, payMethods.paymethodId(), cardId));
      } else {
        cardTypeValidate = true;

      }

    }
    return (orderTypeValidate && ((paymentMethodVaildate && cardTypeValidate) || discount.allowAllPaymentType()));
  }


  /**
   * Lookup ignores letter case. Gateways without an icon, "openpay" included, return null, so
   * callers must handle a null id.
   */
  public static Integer getPaymentIcon(String paymentMethod) {
    if (paymentMethod.equalsIgnoreCase("wow_rewards")) {
      return R.drawable.paym_wow;
    } else if (paymentMethod.equalsIgnoreCase("cash")) {
      return R.drawable.paym_cash;
    } else if (paymentMethod.equalsIgnoreCase("card_delivery")) {
      return R.drawable.ic_eta_pay_on_delivery;
    } else if (paymentMethod.equalsIgnoreCase("openpay")) {
      return null;
    } else {
      return null;
    }
  }
  /**
   * Unlike getPaymentIcon this switch is case-sensitive and throws NullPointerException on a null
   * key; unknown keys map to R.string.empty.
   */
  public static int getPaymentText(String paymentMethod) {
    switch (paymentMethod) {
      case "wow_rewards":
        return R.string.lbl_wow_payment;
      case "cash":
        return R.string.lbl_cash;
      case "card_delivery":
        return R.string.lbl_card_delivery;
      case "openpay":
        return R.string.lbl_openpay;
      default:
        return R.string.empty;
    }
  }


}
