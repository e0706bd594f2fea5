/*
 * Turns a numeric user level into a localized role label wrapped in parentheses, ready to append
 * to display text.
 */
package com.velromex.wowrewards.constants;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.utils.LangUtils;

public class Level {

    /**
     * This field has no initializer, so it holds 0, and a level of 0 yields the administrator
     * label.
     */
    public static int ADMINISTRATOR;
    public static int BUSINESS      = 2;
    public static int CUSTOMER      = 3;
    public static int DRIVER        = 4;

    public static String levelString(int userLevel) {
        String typeUser = "";

        // CUSTOMER, like any unmatched value, returns an empty string, so the result can be
        // appended without a check. Example: 4 gives " (" + driver label + ")".
        if (userLevel == ADMINISTRATOR) {
            typeUser = LangUtils.getInstance().getString(R.string.lbl_administrator);
            typeUser = " (" + typeUser + ")";
        } else if (userLevel == BUSINESS) {
            typeUser = LangUtils.getInstance().getString(R.string.lbl_business_owner);
            typeUser = " (" + typeUser + ")";
        } else if (userLevel == DRIVER) {
            typeUser = LangUtils.getInstance().getString(R.string.lbl_driver);
            typeUser = " (" + typeUser + ")";
        }

        return typeUser;
    }

}
