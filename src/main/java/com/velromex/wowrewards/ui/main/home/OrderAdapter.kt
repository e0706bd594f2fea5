package com.velromex.wowrewards.ui.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velromex.wowrewards.databinding.ItemHomeOrderViewBinding
import com.velromex.wowrewards.manager.OrderManager
import com.velromex.wowrewards.models.OrderStatus
import com.velromex.wowrewards.models.ShortOrder

/**
 * The upcoming orders on home: status text, ETA bar and status image per order. It keeps its own
 * copy of the list, so the caller's changes show only after update(). Tapping a card hands its
 * order to onClick.
 */
class OrderAdapter(
    list: List<ShortOrder>,
    private val onClick: (ShortOrder) -> Unit
) : RecyclerView.Adapter<OrderAdapter.OrderHolder>() {

    private val orders: MutableList<ShortOrder> = ArrayList(list)

    class OrderHolder(val binding: ItemHomeOrderViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
        val binding = ItemHomeOrderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val order = orders[position]
        val binding = holder.binding

        binding.orderStatus.text = OrderManager.getInstance()
            .getStatusText(order.status(), order.deliveryType(), order.isFromDominos)

        // A status code without a constant gives no step, so the bar and the image are hidden.
        val orderStatus: OrderStatus? = OrderStatus.from(order.status())
        if (orderStatus != null) {
            // The order type goes first, since it decides which steps the bar shows.
            binding.etaStatusView.orderType(order.deliveryType())
            binding.etaStatusView.updatePoint(orderStatus.point())
            binding.etaStatusView.visibility = View.VISIBLE
            val image = orderStatus.getStatusImage(order.deliveryType())
            if (image != 0) binding.imgEtaStatus.setImageResource(image)
            binding.containerImage.visibility = if (image != 0) View.VISIBLE else View.GONE
        } else {
            binding.etaStatusView.visibility = View.GONE
            binding.containerImage.visibility = View.GONE
        }

        binding.container.setOnClickListener { onClick.invoke(order) }
    }

    override fun getItemCount(): Int = orders.size

    fun update(list: List<ShortOrder>) {
        orders.clear()
        orders.addAll(list)
        notifyDataSetChanged()
    }
}
