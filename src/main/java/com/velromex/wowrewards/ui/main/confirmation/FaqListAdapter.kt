/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. titleList fixes the group order and also supplies the key for each group's children, so
 * every title must be a key of dataList. Row views are inflated through view binding, and a holder
 * stored in the view's tag lets recycled rows be refilled without new lookups.
 */
package com.velromex.wowrewards.ui.main.confirmation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.velromex.wowrewards.R
import com.velromex.wowrewards.databinding.ItemOrderFaqBinding
import com.velromex.wowrewards.databinding.ItemOrderGroupFaqBinding

class FaqListAdapter(
    private val context: Context,
    private val titleList: List<String>,
    private val dataList: LinkedHashMap<String, List<String>>
) : BaseExpandableListAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * These fields keep only the most recently inflated binding. Each row's own TextView lives in
     * its holder, so reused rows never read these fields.
     */
    private lateinit var itemBinding: ItemOrderFaqBinding
    private lateinit var groupBinding: ItemOrderGroupFaqBinding

    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        // For example, listPosition 1 takes titleList[1] as the key, then reads index
        // expandedListPosition of that key's list. A title missing from the map makes the !!
        // throw.
        return dataList[titleList[listPosition]]!![expandedListPosition]
    }

    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        // Ids come from positions, so child ids repeat across groups.
        return expandedListPosition.toLong()
    }

    override fun getChildView(
        listPosition: Int,
        expandedListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val holder: ItemViewHolder
        var view = convertView
        if (view == null) {
            itemBinding = ItemOrderFaqBinding.inflate(inflater)
            view = itemBinding.root

            holder = ItemViewHolder()
            holder.label = itemBinding.expandedListItem
            view.tag = holder
        } else {
            // The cast relies on the list returning child rows, built above, as convertView for
            // children.
            holder = view.tag as ItemViewHolder
        }
        val expandedListText = getChild(listPosition, expandedListPosition) as String
        holder.label!!.text = expandedListText
        return view
    }

    inner class GroupViewHolder {
        internal var label: TextView? = null
    }

    inner class ItemViewHolder {
        internal var label: TextView? = null
    }

    override fun getChildrenCount(listPosition: Int): Int {
        return dataList[titleList[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return titleList[listPosition]
    }

    override fun getGroupCount(): Int {
        return titleList.size
    }

    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    override fun getGroupView(
        listPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val holder: GroupViewHolder
        var view = convertView
        if (view == null) {
            groupBinding = ItemOrderGroupFaqBinding.inflate(inflater)
            view = groupBinding.root
            holder = GroupViewHolder()
            holder.label= groupBinding.listTitle
            view.tag = holder
        }
        else{
            holder = view.tag as GroupViewHolder
        }

        val listTitle = getGroup(listPosition) as String
        holder.label!!.text = listTitle

        // Both branches set the arrow because a recycled row may still carry the arrow from its
        // previous state. The drawable goes in the right-hand slot.
        if (isExpanded) {
            holder.label!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.up_arrow,
                0
            ) // set up arrow
        } else {
            holder.label!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.down_arrow,
                0
            ) // set down arrow
        }
        return view
    }

    override fun hasStableIds(): Boolean {
        // False matches the position-based ids, which do not follow items when the data changes.
        return false
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
