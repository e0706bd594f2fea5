/*
 * Shows accelerator entries from an AcceleratorListModel as rows of title and formatted points.
 * The model is indexed by adapter position and its size gives the row count. The context is taken
 * from the parent when a holder is created and then used to inflate item_accelerator.
 */
package com.velromex.wowrewards.ui.main.myorders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velromex.wowrewards.R
import com.velromex.wowrewards.models.AcceleratorListModel

class AcceleratorAdapter(private val content: AcceleratorListModel) :
    RecyclerView.Adapter<AcceleratorAdapter.AcceleratorHolder>() {

    /**
     * Only valid after the first onCreateViewHolder call.
     */
    private lateinit var context: Context

    class AcceleratorHolder(val mView: View) : RecyclerView.ViewHolder(mView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcceleratorHolder {
        context = parent.context
        return AcceleratorHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_accelerator,
                parent,
                false
            )
        )
    }

    /**
     * Views are looked up by id on each bind because the holder keeps only the root view.
     */
    override fun onBindViewHolder(holder: AcceleratorHolder, position: Int) {
        (holder.mView.findViewById(R.id.acceletor_title_tv) as TextView).text =
            content[position].acelerador
        (holder.mView.findViewById(R.id.acceletor_points_tv) as TextView).text =
            content[position].formattedPoints
    }

    /**
     * The count comes from the model's size, which must match its position indexing.
     */
    override fun getItemCount(): Int {
        return content.size
    }

}
