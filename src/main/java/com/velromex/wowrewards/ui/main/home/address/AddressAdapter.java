/*
 * Shows the saved addresses as a list that always ends with one extra "add new address" row, and
 * turns taps into action callbacks. getItemCount reports the address count plus one, and
 * getItemViewType marks the last position as the button row. onCreateViewHolder and
 * onBindViewHolder use that same split to build and fill the matching holder. The row whose index
 * equals the address manager's selected index is drawn in highlight colours. Every tappable view
 * carries its bound position as a tag, and onClick reads it back and forwards it to the listener
 * with an action chosen by the view id.
 */
package com.velromex.wowrewards.ui.main.home.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.listener.ItemActionClickListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Holder for one address row: the row container, tag icon, address text and the edit and
     * remove buttons.
     */
    public class ItemAddress extends RecyclerView.ViewHolder {
        RelativeLayout itemAddress;
        ImageView icAddress;
        TextView lblAddress;
        ClickImageButton btnEdit;
        ClickImageButton btnRemove;

        public ItemAddress(View itemView) {
            super(itemView);

            itemAddress = itemView.findViewById(R.id.item_address);
            icAddress = itemView.findViewById(R.id.ic_address);
            lblAddress = itemView.findViewById(R.id.lbl_address);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnRemove = itemView.findViewById(R.id.btn_remove);
        }
    }
    /**
     * Holder for the trailing row, which only holds the add-new-address button.
     */
    public class ItemAddAddress extends RecyclerView.ViewHolder {
        ClickButton btnAddNewAddress;

        public ItemAddAddress(View itemView) {
            super(itemView);

            btnAddNewAddress = itemView.findViewById(R.id.btn_add_new_address);
        }
    }

    //# Member

    private List<AddressInfo> m_addressList = new ArrayList<>();
    /**
     * Receives every row action; the fragment passes itself here.
     */
    private ItemActionClickListener m_listener;

    //# Const
    public  static int VIEW_ADDRESS = 1;
    /**
     * Returned by getItemViewType for the trailing row; VIEW_ADDRESS marks every other row.
     */
    public  static int VIEW_BUTTON = 2;

    //# Constructor
    public AddressAdapter(List<AddressInfo> addresses, ItemActionClickListener listener) {

        // Copies the element references into the adapter's own list, so later changes to the
        // caller's list are not shown until update(List) is called.
        this.m_addressList.clear();
        this.m_addressList.addAll(addresses);
        this.m_listener = listener;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0 to size-1 are addresses and position == size is the extra row. With 3
        // addresses, positions 0–2 are address rows and 3 is the button; with none, position 0 is
        // the button.
        if (position == m_addressList.size())
            return VIEW_BUTTON;
        else
            return VIEW_ADDRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than VIEW_ADDRESS gets the add-address layout.
        if (viewType == VIEW_ADDRESS) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.item_address, parent, false);
            return new ItemAddress(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.item_add_address, parent, false);
            return new ItemAddAddress(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the same split as getItemViewType, so each cast matches the holder that
        // onCreateViewHolder built for that position.
        if (position < m_addressList.size()) {
            AddressInfo address = m_addressList.get(position);
            ItemAddress itemHolder = (ItemAddress) holder;

            // Selected address

            if (AddressManager.getInstance().getSelectedAddress() == position) {
                // Both branches set every colour because holders are recycled; a holder last used
                // for the selected row would otherwise keep its highlight.
                itemHolder.lblAddress.setTextColor(ContextCompat.getColor(App.context(), R.color.dark_grey));
                itemHolder.icAddress.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
                itemHolder.btnEdit.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
                itemHolder.btnRemove.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
            } else {
                itemHolder.lblAddress.setTextColor(ContextCompat.getColor(App.context(), R.color.border));
                itemHolder.icAddress.setColorFilter(ContextCompat.getColor(App.context(), R.color.border));
                itemHolder.btnEdit.setColorFilter(ContextCompat.getColor(App.context(), R.color.border));
                itemHolder.btnRemove.setColorFilter(ContextCompat.getColor(App.context(), R.color.border));
            }

            // Address Icon

            if (address.tag().equals(AddressInfo.HOME)) {
                // The icon is picked from the address tag, and any tag other than the three known
                // ones falls through to the generic map icon.
                itemHolder.icAddress.setImageResource(R.drawable.ic_loc_home);
            } else if (address.tag().equals(AddressInfo.BUILDING)) {
                itemHolder.icAddress.setImageResource(R.drawable.ic_loc_work);
            } else if (address.tag().equals(AddressInfo.FAVORITE)) {
                itemHolder.icAddress.setImageResource(R.drawable.ic_loc_heart);
            } else {
                itemHolder.icAddress.setImageResource(R.drawable.ic_loc_map);
            }

            itemHolder.lblAddress.setText(address.fullAddress());

            // Events

            itemHolder.lblAddress.setTag(position);
            // Positions are stored as tags so the one shared onClick can tell which row was
            // tapped; rebinding a recycled holder overwrites them.
            itemHolder.btnEdit.setTag(position);
            itemHolder.btnRemove.setTag(position);

            // The adapter itself handles clicks for all three views.
            itemHolder.lblAddress.setOnClickListener(this);
            itemHolder.btnEdit.setOnClickListener(this);
            itemHolder.btnRemove.setOnClickListener(this);

        } else {
            ItemAddAddress itemHolder = (ItemAddAddress) holder;
            // The button row's tag equals the address count, and that value is passed with ADD.
            itemHolder.btnAddNewAddress.setTag(position);
            itemHolder.btnAddNewAddress.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {

        // The extra row keeps the count at 1 or more, so the add button shows even with no
        // addresses.
        return m_addressList.size() + 1;
    }

    /**
     * Redraws without replacing data, for example after the selected index changes.
     */
    public void update() {

        this.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's copy with the new contents and redraws every row.
     */
    public void update(List<AddressInfo> addresses) {

        this.m_addressList.clear();
        this.m_addressList.addAll(addresses);
        this.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit callbacks bracket the handler, and finally makes sure exit runs even
        // if a listener call throws.
        Callback.onClick_ENTER(v);
        try {
            Utils.preventDoubleClick(v);
            // The tag was set as an int in onBindViewHolder and is unboxed here.
            int position = (int) v.getTag();
            int viewId = v.getId();

            // The view id picks the action: the label selects, the two buttons edit or remove, and
            // the add button adds. A view with any other id sends nothing.
            if (viewId == R.id.lbl_address) {
                m_listener.onClickedItem(position, Consts.ActionType.SELECT);

            } else if (viewId == R.id.btn_edit) {
                m_listener.onClickedItem(position, Consts.ActionType.EDIT);

            } else if (viewId == R.id.btn_remove) {
                m_listener.onClickedItem(position, Consts.ActionType.REMOVE);

            } else if (viewId == R.id.btn_add_new_address) {
                m_listener.onClickedItem(position, Consts.ActionType.ADD);
            }
        } finally {
            Callback.onClick_EXIT();
        }
    }
}
