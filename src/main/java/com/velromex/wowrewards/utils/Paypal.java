/*
 * Declares an empty Paypal class with no fields or methods.
 */
package com.velromex.wowrewards.utils;

public class Paypal {

}
