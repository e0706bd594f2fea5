package com.velromex.wowrewards.constants;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Fixed lists: two-digit country dialling prefixes and the club visit stamps with their
 * percentages (index-aligned).
 */
public class ArrsConsts {

    // "+" and two digits; "+1" and "+598" are handled separately by the callers.
    public static final Collection<String> countryPhoneCode = Collections.unmodifiableList(Arrays.asList(
            "+52", "+54", "+55", "+56", "+57", "+58", "+51", "+53", "+34"));

    // Percentage earned at each visit, the same length as visitArrsConsts.
    public static final Collection<String> percentArrsConsts = Collections.unmodifiableList(Arrays.asList(
            "5%", "10%", "10%", "15%", "20%"));

    // Visit number of each stamp.
    public static final Collection<String> visitArrsConsts = Collections.unmodifiableList(Arrays.asList(
            "1", "2", "3", "4", "5"));
}
