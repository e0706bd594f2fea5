package com.velromex.wowrewards.ui.main.home.business.reward

import com.velromex.wowrewards.events.EventsImpl
import com.velromex.wowrewards.helper.OrderHelper
import com.velromex.wowrewards.models.Business
import com.velromex.wowrewards.models.Product
import com.velromex.wowrewards.models.UserAggregatorId
import com.velromex.wowrewards.utils.DialogUtils
import com.velromex.wowrewards.utils.Session

/**
 * Reports an entered coupon once the user aggregator id has been fetched; on failure only the
 * message is shown.
 */
class BehaviorsItemsActivitySetEventCouponEntered1 internal constructor(private val cartId: String, private val behaviorName: String, private val business: Business?, private val product: Product?, private val activity: BehaviorsItemsActivity) : OrderHelper.UserAggregatorListener {
    override fun onSuccess(userAggregatorId: UserAggregatorId) {
        // Saved before the event is sent, so the session holds the new id.
        Session.getInstance().saveUserAgregatorId(userAggregatorId.userAggregatorId())
        EventsImpl.getInstance().couponEntered(cartId, behaviorName, business, product)
    }
    override fun onFailed(statusCode: Int, message: String) {
        DialogUtils.showSimpleMessage(activity, message)
    }
}
