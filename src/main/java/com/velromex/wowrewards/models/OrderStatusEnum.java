/*
 * Declares the integer-code accessor and builds a code-to-constant map from every constant of an
 * enum, which must be OrderStatus because of the cast.
 */
package com.velromex.wowrewards.models;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public interface OrderStatusEnum {
    int getStatus();

    static <E extends Enum<E>> Map<Integer, E> getValues(Class<E> enumType) {
        Map<Integer, E> map = new HashMap<>();
        for (E e : EnumSet.allOf(enumType)) map.put(((OrderStatus) e).getStatus(), e);
        return map;
    }
}
