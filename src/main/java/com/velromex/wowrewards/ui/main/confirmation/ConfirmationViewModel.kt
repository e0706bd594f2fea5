/*
 * Keeps the session's current order in step with the server for the confirmation screen, and
 * exposes a loading flag, the latest order and an updated signal as LiveData. Construction starts
 * the first load. Each load reads the order id from Session, fetches the order through
 * OrderHelper, writes the result back to Session and posts it. The loadingOrder flag blocks
 * overlapping requests, and firstLoad decides whether the spinner shows and whether a refresh
 * raises the toast signal.
 */
package com.velromex.wowrewards.ui.main.confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velromex.wowrewards.helper.OrderHelper
import com.velromex.wowrewards.models.Order
import com.velromex.wowrewards.utils.Session

class ConfirmationViewModel : ViewModel() {
    private val _loadingState = MutableLiveData(false)
    private val _orderState = MutableLiveData<Order>()
    private val _showToastUpdated = MutableLiveData<Boolean>()
    val currentLoadingState: MutableLiveData<Boolean> get() = _loadingState
    val currentOrderState: MutableLiveData<Order> get() = _orderState
    val currentShowToastUpdated: MutableLiveData<Boolean> get() = _showToastUpdated

    private var firstLoad = true
    private var loadingOrder = false
    val isLoadingOrder get() = loadingOrder

    init {
        loadOrder()
    }

    @JvmOverloads
    fun loadOrder(forceShowLoading: Boolean = false) {
        // With no order in the session the call returns before touching any state, so no spinner
        // is shown.
        val currentOrder = Session.getInstance().order() ?: return
        // The spinner is set before the in-flight check. A forced reload during a pending request
        // therefore still shows loading, and the pending callback clears it.
        if (firstLoad || forceShowLoading) _loadingState.value = true
        if (loadingOrder) return
        loadingOrder = true

        OrderHelper.getInstance().getOrder(currentOrder.id, object : OrderHelper.OrderListener {
            override fun onSuccess(order: Order) {
                Session.getInstance().setOrder(order)
                loadingOrder = false
                _orderState.postValue(order)
                _loadingState.value = false
                // The toast fires only on a forced reload after a successful first load. Because
                // firstLoad is cleared only on success, the call after a failed first load still
                // counts as first and raises no toast.
                if (!firstLoad && forceShowLoading) _showToastUpdated.postValue(true)
                firstLoad = false
            }

            override fun onFailed(statusCode: Int, message: String) {
                loadingOrder = false
                _loadingState.value = false
            }
        })
    }

    private fun validaIfShouldUpdate(
        pastOrder: Order,
        order: Order?
    ): Boolean {
        // Returns true when the new order exists and its status differs, a driver was newly
        // assigned, or the driver id changed. A driver going from set to null gives false.
        return order != null &&
                (pastOrder.status() != order.status() ||
                        (pastOrder.driver() == null && order.driver() != null) ||
                        (pastOrder.driver() != null && order.driver() != null && pastOrder.driver().id != order.driver().id))
    }

    companion object {
        const val cameraPadding = 200
    }
}
