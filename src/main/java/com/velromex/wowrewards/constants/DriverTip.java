package com.velromex.wowrewards.constants;

/**
 * Driver tip choices: "p" are percentages (Config.DRIVER_TIP_1..4), "d" are the fixed amounts of
 * the Domino's flow (Config.DRIVER_TIP_DOMINOS_1..4) on the same four buttons, so they share the
 * buttons' codes; _CUSTOM is a typed tip.
 */
public class DriverTip {
    public static final int _0 = 0;
    public static final int _5p = 1;
    public static final int _10p = 2;
    public static final int _15p = 3;
    public static final int _20p = 4;
    public static final int _15d = 1;
    public static final int _20d = 2;
    public static final int _25d = 3;
    public static final int _30d = 4;
    public static final int _CUSTOM = 9;
}
