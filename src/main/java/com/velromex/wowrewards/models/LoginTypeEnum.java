/*
 * Enumerates six login types, ending with NONE.
 */
package com.velromex.wowrewards.models;

public enum LoginTypeEnum {
    FACEBOOK,
    GOOGLE,
    EMAIL,
    PHONE,
    UNIFY,
    NONE
}
