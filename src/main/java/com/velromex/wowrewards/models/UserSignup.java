/*
 * Holds sign-up form entries between steps through plain getters and setters. Every field is
 * static, so all instances share one set of values. A setter called on one instance changes what
 * every other instance returns, and the values persist until they are overwritten.
 */
package com.velromex.wowrewards.models;

public class UserSignup {

    /**
     * Each field starts as an empty string, so the getters return "" before any setter runs;
     * passing null stores null.
     */
    private static String FNAME = "";
    private static String SURNAME = "";
    private static String PHONECODE = "";
    private static String PHONENUMBER = "";
    private static String EMAIL = "";
    private static String PASSWORD = "";
    private static String VCODE = "";

    public UserSignup() {
    }

    public void setFName(String fName) {
        FNAME = fName;
    }

    public String getFNAME() {
        return FNAME;
    }

    public void setSurname(String surname) {
        SURNAME = surname;
    }

    public String getSURNAME() {
        return SURNAME;
    }

    public void setPhoneCode(String phoneCode) {
        PHONECODE = phoneCode;
    }

    public String getPHONECODE() {
        return PHONECODE;
    }

    public void setPhoneNumber(String phoneNumber) {
        PHONENUMBER = phoneNumber;
    }

    public String getPHONENUMBER() {
        return PHONENUMBER;
    }

    public void setEmail(String email) {
        EMAIL = email;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setPassword(String password) {
        PASSWORD = password;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public void setVCode(String vCode) {
        VCODE = vCode;
    }

    public String getVCode() {
        return VCODE;
    }

}
