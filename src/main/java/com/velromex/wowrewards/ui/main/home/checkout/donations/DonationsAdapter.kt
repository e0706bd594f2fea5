/*
 * Lists donation values in a RecyclerView, showing each item's agregatorTicketId as text and
 * logging the tapped item. Rows are inflated from ItemDonationsBinding, and the holder keeps that
 * binding so bind and the click handler reach its views.
 */
package com.velromex.wowrewards.ui.main.home.checkout.donations

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velromex.wowrewards.databinding.ItemDonationsBinding
import com.velromex.wowrewards.models.DonateValues

class DonationsAdapter(val donationValue: List<DonateValues>) : RecyclerView.Adapter<DonationsAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemCaptureDataProfileBinding: ItemDonationsBinding =
            ItemDonationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(itemCaptureDataProfileBinding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(donationValue[position].agregatorTicketId)
        // Set on every bind, so a recycled holder's listener is replaced and logs the item at the
        // position it was last bound to.
        holder.itemCaptureDataProfileBinding.imgLogo.setOnClickListener {
            Log.d("DonationsAdapter", "onClick ---> ${donationValue[position]}")
        }
    }

    override fun getItemCount() = donationValue.size

    class Holder(var itemCaptureDataProfileBinding: ItemDonationsBinding) :
        RecyclerView.ViewHolder(itemCaptureDataProfileBinding.root) {
            fun bind(values: String) {
                itemCaptureDataProfileBinding.txtviewLogo.text = values
            }
    }
}
