/*
 * Holds the text keys name, lastname, email, cellphone and password as non-final public static
 * strings.
 */
package com.velromex.wowrewards.constants;

public class Key {

    public static String NAME = "name";
    public static String LASTNAME = "lastname";
    public static String EMAIL = "email";
    public static String CELL_PHONE = "cellphone";
    public static String PASSWORD = "password";

}
