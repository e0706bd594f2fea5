/*
 * Holds the message-kind codes 1 to 5, from an order status change to two signature slots, as
 * non-final public static ints.
 */
package com.velromex.wowrewards.constants;

public class MessageType {

    public static int ORDER_STATUS_CHANGE = 1;
    public static int COMMENTS            = 2;
    public static int IMAGES              = 3;
    public static int SIGNATURE_1         = 4;
    public static int SIGNATURE_2         = 5;

}
