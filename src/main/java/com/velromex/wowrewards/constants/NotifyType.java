/*
 * Holds the notification type codes 1200 to 1202 as non-final public static ints.
 */
package com.velromex.wowrewards.constants;

public class NotifyType {

    public static int NONE         = 1200;
    public static int OrderMessage = 1201;
    public static int OrderUpdate  = 1202;

}
