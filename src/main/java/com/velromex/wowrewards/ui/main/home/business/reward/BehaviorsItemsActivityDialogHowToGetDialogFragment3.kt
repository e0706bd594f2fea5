package com.velromex.wowrewards.ui.main.home.business.reward

import com.velromex.wowrewards.constants.OrderType
import com.velromex.wowrewards.models.BehaviorItemMixed
import com.velromex.wowrewards.models.Product

/**
 * Check-in action for the how-to-get sheet: goes to the restaurant order only when a restaurant
 * product exists.
 */
internal class BehaviorsItemsActivityDialogHowToGetDialogFragment3(
    private val behaviorItemMixed: BehaviorItemMixed,
    private val  activity: BehaviorsItemsActivity,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        if (behaviorItemMixed.productRestaurant != null)
            // itemRestaurant must be set whenever productRestaurant is, or the !! throws.
            activity.redirectToBusiness(OrderType.RESTAURANT, product, behaviorItemMixed.itemRestaurant!!)
        else
            activity.showDialogRewardNotAvailable()
    }
}
