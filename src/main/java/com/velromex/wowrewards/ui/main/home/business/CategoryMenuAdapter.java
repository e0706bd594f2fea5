/*
 * Category menu in which position 0 is a top menu tile and every other position is a category
 * label, with one selected position highlighted. m_selectedItem starts at 0; a tap or selectItem
 * changes it and redraws all rows. Each bind then styles its row as selected or not, using an
 * accent colour taken from the session check-in state. The view last bound as selected is
 * remembered so callers can reach it through selectedView.
 */
package com.velromex.wowrewards.ui.main.home.business;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.ColorManagerConfig;
import com.velromex.wowrewards.utils.Session;

import java.util.ArrayList;
import java.util.List;

public class CategoryMenuAdapter extends RecyclerView.Adapter<CategoryMenuAdapter.ItemView> implements View.OnClickListener {

    private static final int VIEW_MENUS_TOP = 1;
    private static final int VIEW_MENU_ITEM = 2;
    private List<Category>   m_itemList    = new ArrayList<>();
    private ItemOnClickListener m_listener = null;
    /**
     * Index of the highlighted row; 0 means the top menu tile is selected at start.
     */
    private int m_selectedItem = 0;

    /**
     * Set only when the selected row is bound. It is null until then and afterwards holds the last
     * view bound as selected.
     */
    private View m_selectedView = null;

    public CategoryMenuAdapter(List<Category> itemList, ItemOnClickListener listener) {
        m_itemList.clear();
        m_itemList.addAll(itemList);
        m_listener = listener;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (viewType == VIEW_MENU_ITEM){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_menu, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_menu_top, parent, false);
        }

        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        Category category = m_itemList.get(position);
        holder.lblTitle.setText(category.getName());
        Business businessCheck, businesSelected;
        // Accent colour priority: colorPrimaryDark by default, vips_plus_color while a VIP
        // check-in is active, and the brand's secondary colour when the checked-in business is the
        // one shown and BusinessManager has a colour config for its brand. For example, a VIP
        // check-in at this same business with a config ends up with the brand colour.
        int color = ContextCompat.getColor(App.context(),R.color.colorPrimaryDark);
        if(Session.getInstance().isCheckInVipsActive()){
            color = ContextCompat.getColor(App.context(),R.color.vips_plus_color);
        }
        businessCheck = Session.getInstance().checkInBusiness();
        businesSelected = Session.getInstance().business();

        if(businessCheck != null && businessCheck.getId() == businesSelected.getId()){
            ColorManagerConfig colorManagerConfig = BusinessManager.getInstance().getColorManagerConfig(businessCheck.brandId());
            if(colorManagerConfig!=null){
                color = colorManagerConfig.secondaryColor();
            }
        }

        // Position 0 always gets the top layout through getItemViewType, and only this branch
        // touches imgMenus and cardViewContainer. Its label is always replaced by lbl_menu,
        // whatever the category name. When selected it shows white text and icon on an accent
        // card, otherwise dark grey on a transparent card.
        if(position == 0){
            if(position == m_selectedItem ){

                holder.lblTitle.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
                holder.imgMenus.setColorFilter(ContextCompat.getColor(App.context(), R.color.white), PorterDuff.Mode.MULTIPLY);
                holder.cardViewContainer.setCardBackgroundColor(color);
                m_selectedView = holder.itemView;

            }else{
                holder.lblTitle.setTextColor(ContextCompat.getColor(App.context(), R.color.dark_grey));
                holder.imgMenus.setColorFilter(ContextCompat.getColor(App.context(), R.color.dark_grey), PorterDuff.Mode.MULTIPLY);
                holder.cardViewContainer.setCardBackgroundColor( ContextCompat.getColor(App.context(), R.color.transparent));
            }
            holder.lblTitle.setText(App.context().getString(R.string.lbl_menu));
        }else {

            // A selected category shows accent-coloured bold Poppins text and an underline in the
            // same colour. Unselected rows return to dark grey with no underline, and to normal
            // weight only when the font loads.
            if (position == m_selectedItem) {
                holder.lblTitle.setTextColor(color);
                holder.lblTitle.setTypeface(ResourcesCompat.getFont(App.context(), R.font.poppins), Typeface.BOLD);
                holder.underLine.setVisibility(View.VISIBLE);
                holder.underLine.setBackgroundColor(color);

                m_selectedView = holder.itemView;
            } else {
                holder.lblTitle.setTextColor(ContextCompat.getColor(App.context(), R.color.dark_grey));
                if (ResourcesCompat.getFont(App.context(), R.font.poppins) != null) {
                    holder.lblTitle.setTypeface(ResourcesCompat.getFont(App.context(), R.font.poppins), Typeface.NORMAL);
                }
                holder.underLine.setVisibility(View.GONE);
            }
        }

        // Only the title is clickable; its tag carries the position that onClick reads back.
        holder.lblTitle.setTag(position);
        holder.lblTitle.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return m_itemList.size();
    }

    public void update(List<Category> list) {
        m_itemList.clear();
        m_itemList.addAll(list);
        notifyDataSetChanged();
    }

    public View selectedView() {
        return m_selectedView;
    }

    /**
     * Changes the selection without notifying m_listener, then redraws every row so the old and
     * new selections restyle.
     */
    public void selectItem(int postion) {
        this.m_selectedItem = postion;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        // Stores the tapped position as selected before passing it to the listener, then redraws
        // all rows so the highlight moves.
        int position = (int) v.getTag();
        m_selectedItem = position;
        m_listener.onClickItem(v, position);
        notifyDataSetChanged();

    }

    public class ItemView extends RecyclerView.ViewHolder {
        TextView lblTitle;
        View underLine;
        ImageView imgMenus;
        LinearLayout linearContainer;
        CardView cardViewContainer;

        public ItemView(View itemView) {
            super(itemView);


            lblTitle        = itemView.findViewById(R.id.lbl_title);
            underLine       = itemView.findViewById(R.id.under_line);
            imgMenus        = itemView.findViewById(R.id.img_menus);
            linearContainer = itemView.findViewById(R.id.linear_container);
            cardViewContainer = itemView.findViewById(R.id.card_view_container);

        }
    }


    @Override
    public int getItemViewType(int posicion) {
        if (posicion ==0){
            return VIEW_MENUS_TOP;
        }
        return VIEW_MENU_ITEM;
    }

}
