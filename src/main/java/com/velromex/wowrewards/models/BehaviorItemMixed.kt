/*
 * Pairs a delivery and a restaurant variant of one item under a name.
 */
package com.velromex.wowrewards.models

data class BehaviorItemMixed(
    var name: String?,
    var itemDelivery: BehaviorItem?,
    var productDelivery: Product?,
    var itemRestaurant: BehaviorItem?,
    var productRestaurant: Product?
) {
    /**
     * Both getters prefer the delivery value and fall back to the restaurant one, so either may be
     * null.
     */
    val product: Product?
        get() = if (productDelivery != null) productDelivery else productRestaurant
    val behaviorItem: BehaviorItem?
        get() = if (itemDelivery != null) itemDelivery else itemRestaurant
}
