/*
 * Turns resource ids, percentages, payment gateway keys and order type codes into localized
 * display strings. Every lookup goes through getString, which reads resources from the activity
 * last passed to setActivity and falls back to the application context from App.context() while
 * none is set. One shared instance is created lazily by getInstance, so an activity set by one
 * caller is used by every later caller until it is replaced.
 */
package com.velromex.wowrewards.utils;

import android.app.Activity;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.OrderType;

public class LangUtils {
  /**
   * Shared instance, created on the first getInstance call and kept for the life of the process.
   */
  private static LangUtils m_instance;

  /**
   * Null until setActivity is called; setting it back to null makes getString use the application
   * context again.
   */
  private Activity m_activity;

  public static LangUtils getInstance() {
    if (m_instance == null) {
      m_instance = new LangUtils();
    }
    return m_instance;
  }

  public void setActivity(Activity activity) {
    m_activity = activity;
  }

  /**
   * Resolves the id against the stored activity's resources when present, otherwise the
   * application's, so strings follow whichever configuration that context carries; an unknown id
   * makes Resources throw NotFoundException.
   */
  public String getString(int resId) {
    if (m_activity != null) {
      return m_activity.getResources().getString(resId);
    } else {
      return App.context().getResources().getString(resId);
    }
  }

  /**
   * The double is appended as Java prints it, with no rounding or formatting: 16 gives "<tax
   * label> (16.0%)" and 7.5 gives "<tax label> (7.5%)". The three methods below build their titles
   * the same way.
   */
  public String titleTaxString(double value) {
    return getString(R.string.lbl_tax) + " (" + value + "%)";
  }

  public String titleServiceFeeString(double value) {
    return getString(R.string.lbl_service_fee) + " (" + value + "%)";
  }

  public String titleDriverTipString(double value) {
    return getString(R.string.lbl_driver_tip) + " (" + value + "%)";
  }

  public String titleDiscountString(double value) {
    return getString(R.string.lbl_discount) + " (" + value + "%)";
  }

  /**
   * Keys are compared exactly and case-sensitively, so "stripe" maps to lbl_stripe while "Stripe"
   * or any unlisted key leaves the result as the empty string. A null payMethod throws
   * NullPointerException at the first equals call.
   */
  public String payMethodName(String payMethod) {
    String name = "";
    if (payMethod.equals("cash")) {
      name = getString(R.string.lbl_cash);
    } else if (payMethod.equals("card_delivery")) {
      name = getString(R.string.lbl_card_delivery);
    } else if (payMethod.equals("wow_rewards")) {
      name = getString(R.string.lbl_wowpayment);
    } else if (payMethod.equals("stripe")) {
      name = getString(R.string.lbl_stripe);
    } else if (payMethod.equals("stripe_direct")) {
      name = getString(R.string.lbl_stripe_direct);
    } else if (payMethod.equals("paypal_express")) {
      name = getString(R.string.lbl_paypal_express);
    } else if (payMethod.equals("stripe_connect")) {
      name = getString(R.string.lbl_stripe_connect);
    } else if (payMethod.equals("stripe_redirect")) {
      name = getString(R.string.lbl_stripe_redirect);
    } else if (payMethod.equals("openpay")) {
      name = getString(R.string.lbl_openpay);
    }
    else if (payMethod.equals("paypal")) {
      name = getString(R.string.lbl_paypal);
    }
    else if (payMethod.equals("paypal_adaptive")) {
      name = getString(R.string.lbl_paypal_adaptive);
    }
    else if (payMethod.equals("authorize")) {
      name = getString(R.string.lbl_authorize);
    }
    else if (payMethod.equals("braintree")) {
      name = getString(R.string.lbl_braintree);
    }
    else if (payMethod.equals("mercury")) {
      name = getString(R.string.lbl_mercury);
    }
    else if (payMethod.equals("worldpay")) {
      name = getString(R.string.lbl_worldpay);
    }
    else if (payMethod.equals("mercadopago")) {
      name = getString(R.string.lbl_mercadopago);
    }
    else if (payMethod.equals("transactium")) {
      name = getString(R.string.lbl_transactium);
    }
    else if (payMethod.equals("pexpress")) {
      name = getString(R.string.lbl_pexpress);
    }
    else if (payMethod.equals("voguepay")) {
      name = getString(R.string.lbl_voguepay);
    }
    else if (payMethod.equals("skrill")) {
      name = getString(R.string.lbl_skrill);
    }
    else if (payMethod.equals("payeezy")) {
      name = getString(R.string.lbl_payeezy);
    }
    else if (payMethod.equals("payu")) {
      name = getString(R.string.lbl_payu);
    }
    else if (payMethod.equals("paypalpro")) {
      name = getString(R.string.lbl_paypalpro);
    }
    else if (payMethod.equals("paygistix")) {
      name = getString(R.string.lbl_paygistix);
    }
    else if (payMethod.equals("global")) {
      name = getString(R.string.lbl_global);
    }
    else if (payMethod.equals("btrans")) {
      name = getString(R.string.lbl_btrans);
    }
    else if (payMethod.equals("paybox")) {
      name = getString(R.string.lbl_paybox);
    }
    return name;
  }

  /**
   * Only DELIVERY and PICKUP have labels; any other code yields an empty string, which callers can
   * display without a null check.
   */
  public String orderType(int orderType) {
    if (orderType == OrderType.DELIVERY) {
      return getString(R.string.lbl_delivery);
    } else if (orderType == OrderType.PICKUP) {
      return getString(R.string.lbl_pickup);
    } else {
      return "";
    }
  }

}
