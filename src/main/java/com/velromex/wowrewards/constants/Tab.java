/*
 * Holds the tab indexes 0 to 3 for home, order, reward and account, with NONE as -1 for no tab.
 */
package com.velromex.wowrewards.constants;

public class Tab {

    public static int HOME    = 0;
    public static int ORDER   = 1;
    public static int REWARD  = 2;
    public static int ACCOUNT = 3;
    public static int NONE    = -1;

}
