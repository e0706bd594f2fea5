/*
 * Holds the tax mode codes: 1 when tax is included and 2 when it is not.
 */
package com.velromex.wowrewards.constants;

public class TaxType {

    public static int INCLUDED    = 1;
    public static int NO_INCLUDED = 2;

}
