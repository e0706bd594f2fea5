/*
 * Holds the order type codes: delivery 1, pickup 2 and restaurant 3, all non-final.
 */
package com.velromex.wowrewards.constants;

public class OrderType {

    public static int DELIVERY   = 1;
    public static int PICKUP     = 2;
    public static int RESTAURANT = 3;

}
