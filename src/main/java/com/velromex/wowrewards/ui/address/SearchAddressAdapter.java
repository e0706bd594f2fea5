/*
 * Lists AddressInfo rows, each with a main and a sub address line, and reports the position of a
 * tapped row to an ItemOnClickListener. The adapter itself is the click listener for every row and
 * finds the row from the position stored in the view's tag.
 */
package com.velromex.wowrewards.ui.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.models.AddressInfo;

import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.ItemView> implements View.OnClickListener {

    private List<AddressInfo> m_itemList;
    private ItemOnClickListener m_listener;

    public SearchAddressAdapter(List<AddressInfo> list, ItemOnClickListener listener) {
        m_itemList = list;
        m_listener = listener;
    }

    @NonNull
    @Override
    public SearchAddressAdapter.ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchAddressAdapter.ItemView holder, int position) {
        AddressInfo info = m_itemList.get(position);

        // Fill item view.
        holder.itemAddress.setTag(position);
        holder.itemAddress.setOnClickListener(this);

        holder.lblAddress.setText(info.address());
        holder.lblSubAddress.setText(info.subAddress());
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<AddressInfo> list) {
        // A different list is copied into the adapter's own list, which is the list given to the
        // constructor. That caller's list therefore changes too and must be mutable. Passing the
        // same list only refreshes the view.
        if (m_itemList != list) {
            m_itemList.clear();
            m_itemList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        m_listener.onClickItem(view, position);
    }

    public class ItemView extends RecyclerView.ViewHolder {

        RelativeLayout itemAddress;
        TextView lblAddress, lblSubAddress;

        public ItemView(@NonNull View itemView) {
            super(itemView);

            itemAddress = itemView.findViewById(R.id.item_address);

            lblAddress = itemView.findViewById(R.id.lbl_address);
            lblSubAddress = itemView.findViewById(R.id.lbl_sub_address);
        }
    }
}
