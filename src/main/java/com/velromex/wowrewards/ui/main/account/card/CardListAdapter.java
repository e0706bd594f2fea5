/*
 * Binds a copy of the card list to item_card rows. Each row shows a brand icon and a masked
 * number, is highlighted when its id equals AppInfo's current card, and shows a subtext for
 * "mastercard" cards when a banner exists. Row clicks are passed to the ItemActionClickListener as
 * REMOVE, ADD or SELECT, using the position read back from the view tag set during binding. The
 * activity pushes new data through update, which replaces the copy and redraws every row.
 */
package com.velromex.wowrewards.ui.main.account.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.listener.ItemActionClickListener;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ItemView> implements View.OnClickListener {
	
	/**
	 * getItemViewType reports CARD for every row, and every row uses the item_card layout.
	 */
	public static int CARD = 1;
	public static int ADD_BUTTON = 2;
	
	private List<Card> m_itemList = new ArrayList<>();
	private ItemActionClickListener m_listener;
	/**
	 * Because this field is static, all adapter instances share it, and it reflects the banner
	 * state at the most recent construction.
	 */
	private static boolean isMasterCardEnabled;
	
	/**
	 * The list is copied, so later changes to the caller's list appear only through update.
	 */
	public CardListAdapter(List<Card> itemList, ItemActionClickListener listener) {
		m_itemList.clear();
		m_itemList.addAll(itemList);
		m_listener = listener;
		isMasterCardEnabled = BannersManager.getInstance().getMasterCardBanner() != null;
	}
	
	@Override
	public int getItemViewType(int position) {
		return CARD;
	}
	
	@Override
	public ItemView onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
		return new ItemView(view);
	}
	
	@Override
	public void onBindViewHolder(ItemView holder, int position) {
		Card card = m_itemList.get(position);
		// The default mask is three groups of four stars plus card.last(). american_express
		// switches to a four-then-six mask, so a last value of "1005" gives "**** ****** 1005".
		String lastDigit = "**** **** **** " + card.last();
		boolean isMasterCard = false;
		switch (card.brand()) {
			case "visa":
				holder.icCardType.setImageResource(R.drawable.cctype_visa);
				break;
			case "american_express":
				holder.icCardType.setImageResource(R.drawable.cctype_amex);
				lastDigit = "**** ****** "+card.last();
				break;
			case "mastercard":
				holder.icCardType.setImageResource(R.drawable.cctype_mc);
				isMasterCard = true;
				break;
			default:
				holder.icCardType.setImageResource(R.drawable.ic_cc_card);
				break;
		}
		
		holder.lblCardNumber.setText(lastDigit);
		
		// Ids are compared with AppInfo at bind time, so a change of selection needs
		// notifyDataSetChanged to repaint the rows. The highlighted row also has its number label
		// disabled.
		if (AppInfo.getInstance().card().equals(card.cardId())) {
			holder.itemView.setBackgroundResource(R.drawable.holder_card);
			holder.lblCardNumber.setEnabled(false);
		} else {
			holder.itemView.setBackgroundResource(R.drawable.holder_card_white);
			holder.lblCardNumber.setEnabled(true);
		}
		
		if (isMasterCardEnabled && isMasterCard) {
			holder.lblCardSubText.setVisibility(View.VISIBLE);
		} else {
			holder.lblCardSubText.setVisibility(View.GONE);
		}
		
		// The tags store the bind-time position that onClick reads back; update rebinds every row,
		// which keeps the tags current.
		holder.itemCard.setTag(position);
		holder.itemCard.setOnClickListener(this);
		
		holder.btnRemove.setTag(position);
		holder.btnRemove.setOnClickListener(this);
	}
	
	@Override
	public int getItemCount() {
		return m_itemList.size();
	}
	
	public void update(List<Card> list) {
		m_itemList.clear();
		m_itemList.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View view) {
		// The position comes from the tag written in onBindViewHolder. btn_remove maps to REMOVE,
		// btn_add_card to ADD, and any other view, such as item_card, to SELECT.
		int position = (int) view.getTag();
		
		if (view.getId() == R.id.btn_remove) {
			m_listener.onClickedItem(position, Consts.ActionType.REMOVE);
		} else if (view.getId() == R.id.btn_add_card) {
			m_listener.onClickedItem(position, Consts.ActionType.ADD);
		} else {
			m_listener.onClickedItem(position, Consts.ActionType.SELECT);
		}
	}
	
	/**
	 * Holds each inflated row's views, looked up once when the row is created.
	 */
	public class ItemView extends RecyclerView.ViewHolder {
		LinearLayout itemCard;
		ImageView icCardType;
		TextView lblCardNumber;
		ClickImageButton btnRemove;
		TextView lblCardSubText;
		ClickButton btnAddCard;
		
		public ItemView(View itemView) {
			super(itemView);
			
			itemCard = (LinearLayout) itemView.findViewById(R.id.item_card);
			icCardType = (ImageView) itemView.findViewById(R.id.ic_card_type);
			lblCardNumber = (TextView) itemView.findViewById(R.id.lbl_card_number);
			btnRemove = (ClickImageButton) itemView.findViewById(R.id.btn_remove);
			lblCardSubText = (TextView) itemView.findViewById(R.id.lbl_card_subtext);
			btnAddCard = (ClickButton) itemView.findViewById(R.id.btn_add_card);
		}
	}
	
}
