/*
 * Holds the single payment type code, OPEN_PAY = 3, as a non-final public static int.
 */
package com.velromex.wowrewards.constants;

public class PaymentType {

    public static int OPEN_PAY = 3;

}
