/*
 * Converts a cart or order amount into points through CartsHelper.pointConvert and hands the
 * result, or null on failure, to a callback. Both public entry points subtract delivery, tip,
 * service fee and extra value from the total, then share one private request path. Only the order
 * path caches results, keyed by order id in currentConverts. A single shared request handle means
 * starting any conversion cancels one still running.
 */
package com.velromex.wowrewards.ui.main.home.checkout

import com.loopj.android.http.RequestHandle
import com.velromex.wowrewards.helper.CartsHelper
import com.velromex.wowrewards.models.CartActive
import com.velromex.wowrewards.models.Order
import com.velromex.wowrewards.models.WowPoints

private const val TYPE_AMOUNT_CONVERT = 3

object WowPointManager {
    /**
     * Holds results per order id; a failed conversion stores null, and containsKey still matches
     * it, so later calls for that order get null straight from the map.
     */
    val currentConverts = HashMap<Int, WowPoints?>()
    private var request: RequestHandle? = null
    fun convert(cart: CartActive, onFinish: (data: WowPoints?) -> Unit) {
        // Cart conversions are never cached. Example: total 100, delivery 20, tip 5, fee 3, extra
        // 2 gives 70.
        convert(
            cart.total().toDouble() - cart.delivery_price() - cart.driver_tip() - cart.service_fee() - cart.extraValue(),
            onFinish
        )
    }

    fun convert(order: Order, onFinish: (data: WowPoints?) -> Unit) {
        if (currentConverts.containsKey(order.id)) {
            onFinish(currentConverts[order.id])
        } else {
            convert(
                order.summary().total() - order.summary().delivery_price() - order.summary().driverTip() -
                    order.summary().serviceFee() - order.summary().extraValue(),
                onFinish = { data ->
                    currentConverts[order.id] = data
                    onFinish(data)
                })
        }
    }

    private fun convert(amount: Double, onFinish: (data: WowPoints?) -> Unit) {
        // Keeps at most one unfinished conversion request by cancelling the previous one first.
        request?.let { if (!it.isFinished) it.cancel(true) }
        request = CartsHelper.getInstance().pointConvert(amount, TYPE_AMOUNT_CONVERT, object : CartsHelper.PointsConvertListener {
            override fun onSuccess(points: WowPoints) = onFinish(points)
            override fun onFailed(message: String?) = onFinish(null)
        })
    }
}
