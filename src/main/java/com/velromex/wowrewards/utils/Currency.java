package com.velromex.wowrewards.utils;

import com.velromex.wowrewards.constants.Config;

import java.util.Locale;

/**
 * Currency symbols for prices. The symbol is the one used in the currency's own country (the first
 * two letters of an ISO 4217 code name it), in the app's language, so "MXN" gives "$" and "EUR"
 * gives "€".
 */
public class Currency {

    public static String currency(String isoCode) {
        java.util.Currency currency;
        try {
            currency = java.util.Currency.getInstance(isoCode);
        } catch (IllegalArgumentException | NullPointerException e) {
            // Not an ISO 4217 code: it is shown as given.
            return isoCode == null ? "" : isoCode;
        }
        Locale locale = new Locale(Config.LANGUAGE, isoCode.substring(0, 2));
        return currency.getSymbol(locale);
    }
}
