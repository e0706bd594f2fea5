/*
 * Shows the user's saved payment cards, lets them pick one as the active card, delete one after a
 * confirmation, or open the add-card screen. The list starts from PaymentManager's current card
 * list, and a receiver reloads it whenever a CARD_LIST broadcast arrives. Picking a card stores
 * its id in AppInfo and Session. When the screen was opened from checkout with online carts
 * enabled, the choice is also sent to the active cart, which may clear a coupon, before the screen
 * closes. onStop records a stop time, and onStart compares it to decide whether to restart the
 * whole app.
 */
package com.velromex.wowrewards.ui.main.account.card;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.PaymentHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.ItemActionClickListener;
import com.velromex.wowrewards.manager.BannersManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Card;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.CartUtils;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.WowHeader;

import java.util.ArrayList;
import java.util.List;

import mx.openpay.android.Openpay;

public class CardListActivity extends MainBaseActivity implements View.OnClickListener, ItemActionClickListener {
	
	WowHeader wowHeader;
	RecyclerView recyclerView;
	RelativeLayout btnAccept;
	View mastercardBannerContainer;
	ImageView imageBanner;
	/**
	 * The adapter copies this list into its own list, so any change here shows only after
	 * m_adapter.update is called.
	 */
	List<Card> m_cardList = new ArrayList<>();
	CardListAdapter m_adapter;
	private BroadcastReceiver receiver;
	/**
	 * Index of the selected card in m_cardList, or -1 when none. getSelectedCard rebuilds it from
	 * AppInfo's card id, and it is reset to -1 when the selected card is deleted.
	 */
	int m_selectedItem = -1;
	/**
	 * Read from the launching intent's fromCheckout extra. Together with Config.IS_ONLINECART it
	 * makes a selection go through savePaymentMethod instead of just closing.
	 */
	boolean isFromCheckout = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_list);

		isFromCheckout = getIntent().getBooleanExtra("fromCheckout", false);
		
		wowHeader = (WowHeader) findViewById(R.id.wow_header);
		wowHeader.setOnClickLeftListener(this::closeActivity);
		btnAccept = (RelativeLayout) findViewById(R.id.btn_accept);

		// This may be empty or stale at this point; the receiver registered below replaces it on
		// each CARD_LIST broadcast.
		m_cardList = PaymentManager.getInstance().openPayCardList();

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		m_adapter = new CardListAdapter(m_cardList, this);
		recyclerView.setAdapter(m_adapter);
		
		btnAccept.setOnClickListener(this);
		mastercardBannerContainer = findViewById(R.id.mastercard_banner_container);
		imageBanner = findViewById(R.id.image_banner);

		// With no cards, the add-card screen opens at once on top of this one, which stays in the
		// back stack underneath it.
		if (m_cardList.size() == 0) {
			Intent i = new Intent(this, AddCardActivity.class);
			startActivity(i);
		}
		
		// The receiver is set up before the fetch starts, so it is already listening if the
		// fetch's result is announced with a CARD_LIST broadcast.
		registerBroadcast();
		PaymentManager.getInstance().fetchOpenPayCards();
		validateIfEnableMasterCardBanner();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The screen view is logged only when cards exist; with an empty list, onCreate has
		// already launched the add-card screen.
		if (m_cardList.size() != 0) {
			EventsImpl.getInstance().screenView(Events.ScreenView.PAYMENT_METHODS.screenName, getClass().getSimpleName());
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		removeBroadcast();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// This is compared with the value onStop stored, in whatever units DateUtils.currentTime
		// returns; a stored 0 means no stop was recorded and always takes the else branch.
		long currentTime = DateUtils.currentTime();
		
		// Restart the app when it was stopped for too long
		if (Session.getInstance().stopTime() > 0 && (currentTime - Session.getInstance().stopTime()) > 900) {
			// Example: a stop at 1000 and a start at 1950 give a gap of 950, which exceeds 900, so
			// the app restarts from the splash screen.
			Session.getInstance().setStopTime(0);
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
			finish();
			// Runtime.exit ends the whole process, not just this activity, so singletons such as
			// Session and PaymentManager lose their in-memory state.
			Runtime.getRuntime().exit(0);
		} else {
			// Clearing the stop time here keeps an old value from triggering a restart on a later
			// start.
			Session.getInstance().setStopTime(0);
			m_adapter.notifyDataSetChanged();
			
			// The flag is cleared before fetching so the refetch runs once; the progress shown
			// here is dismissed in updateCardList.
			if (Session.getInstance().addedCard()) {
				Session.getInstance().setAddedCard(false);
				Utils.showProgress(this);
				PaymentManager.getInstance().fetchOpenPayCards();
			}
			
			// Recomputes m_selectedItem from AppInfo in case the active card changed while this
			// screen was hidden.
			getSelectedCard();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Session.getInstance().setStopTime(DateUtils.currentTime());
	}
	
	public void registerBroadcast() {
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				Bundle bundle = intent.getExtras();
				
				if (action.equals(Consts.CARD_LIST)) {
					updateCardList();
				}
			}
		};
		
		IntentFilter filter = new IntentFilter(Consts.CARD_LIST);
		registerAppReceiver(receiver, filter);
	}
	
	public void removeBroadcast() {
		if (receiver != null) {
			// This check avoids unregistering when registerBroadcast never ran.
			unregisterReceiver(receiver);
		}
	}
	
	/**
	 * Reloads from PaymentManager instead of using the local list, pushes a copy into the adapter
	 * and dismisses any progress. It then recomputes the selection, because positions may have
	 * shifted.
	 */
	private void updateCardList() {
		m_cardList = PaymentManager.getInstance().openPayCardList();
		m_adapter.update(m_cardList);
		Utils.dismissProgress();
		getSelectedCard();
	}
	
	private void getSelectedCard() {
		// An empty AppInfo id, or an id not found in the list, leaves m_selectedItem unchanged.
		// The loop stops at the first card whose id matches.
		if (!AppInfo.getInstance().card().equals("")) {
			for (int i = 0; i < m_cardList.size(); i++) {
				Card card = m_cardList.get(i);
				
				if (card.cardId().equals(AppInfo.getInstance().card())) {
					m_selectedItem = i;
					break;
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The btn_accept button opens the add-card screen.
		if (v.getId() == R.id.btn_accept) {
			onClickBtnAdd();
		}
	}
	
	private void onClickBtnAdd() {
		Intent intent = new Intent(this, AddCardActivity.class);
		startActivity(intent);
	}
	
	private void onClickBtnAccept() {
		if (m_selectedItem >= 0) {
			Card card = m_cardList.get(m_selectedItem);
			Session.getInstance().setSelectedCard(card.cardId());
		}
		
		onBackPressed();
	}
	
	@Override
	public void onClickedItem(int position, Consts.ActionType type) {
		// REMOVE asks for confirmation and passes the card's numeric id and its position. Any type
		// other than REMOVE or ADD counts as a selection.
		if (type == Consts.ActionType.REMOVE) {
			confirmDeleteCard(m_cardList.get(position).getId(), position);
		} else if(type == Consts.ActionType.ADD){
			onClickBtnAdd();
		} else {
			Card card = m_cardList.get(position);

			// Tapping the already-selected card saves it again and leaves. Tapping another card
			// first updates the index, so Session stores the new position, and then redraws the
			// highlight.
			if (m_selectedItem == position) {
				selectedCardSession(card);
				returnTo();
			} else {
				m_selectedItem = position;
				selectedCardSession(card);
				m_adapter.notifyDataSetChanged();
				Utils.dismissProgress();
				returnTo();
			}
		}
	}

	/**
	 * Only checkout with online carts enabled saves the choice to the cart; otherwise the values
	 * stored in AppInfo and Session are enough, and the screen closes.
	 */
	private void returnTo(){
		if(Config.IS_ONLINECART && isFromCheckout){
			savePaymentMethod();
		}else{
			onBackPressed();
		}
	}
	
	private void deleteCard(String cardId, int position) {
		Utils.showProgress(this);
		PaymentHelper.getInstance().deleteCard(cardId, new BaseListener() {
			@Override
			public void onSuccess() {
				Utils.dismissProgress();
				
				if (position == m_selectedItem) {
					m_selectedItem = -1;
				}
				
				m_cardList.remove(position);
				updateCardList();
			}
			
			@Override
			public void onFailed(int type, String message) {
				Utils.dismissProgress();
				DialogUtils.INSTANCE.showSimpleMessage(CardListActivity.this, message, null);
			}
		});
	}
	
	/**
	 * Only the OK button deletes the card; cancel just dismisses the dialog.
	 */
	private void confirmDeleteCard(int cardId, int position) {
		DialogUtils.INSTANCE.showTwoButtonDialog(this,
				null,
				getString(R.string.delete_card_message),
				getString(R.string.lbl_cancel),
				getString(R.string.lbl_ok_short),
				(view, dialog) -> dialog.dismiss(),
				(view, dialog) -> {
					dialog.dismiss();
					deleteOpenPayCard(cardId, position);
				});
	}
	
	private void deleteOpenPayCard(int cardId, int position) {
		Utils.showProgress(this);
		PaymentHelper.getInstance().deleteOpenPayCards(cardId, new BaseListener() {
			@Override
			public void onSuccess() {
				Utils.dismissProgress();
				
				// Deleting the selected card clears the index; deleting any other card leaves it
				// for getSelectedCard to recompute.
				if (position == m_selectedItem) {
					m_selectedItem = -1;
				}
				
				// Right after this local removal, updateCardList replaces the whole list with
				// PaymentManager's list and recomputes the selection.
				m_cardList.remove(position);
				updateCardList();
			}
			
			@Override
			public void onFailed(int type, String message) {
				Utils.dismissProgress();
				DialogUtils.INSTANCE.showSimpleMessage(CardListActivity.this, message, null);
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	private void closeActivity() {
		onBackPressed();
	}
	
	/**
	 * m_selectedItem must already hold the new position when this runs, because it is stored in
	 * Session here.
	 */
	private void selectedCardSession(Card card) {
		AppInfo.getInstance().setCard(card.cardId());
		Session.getInstance().setSelectedItemCard(m_selectedItem);
		Session.getInstance().setSelectedCard(card.cardId());
	}

	/**
	 * Whether BannersManager has a banner decides both this container's visibility and the
	 * adapter's subtext. Tapping the banner opens its terms dialog, and Glide loads its image.
	 */
	private void validateIfEnableMasterCardBanner(){
		Banner masterCardBanner = BannersManager.getInstance().getMasterCardBanner();
		if(masterCardBanner != null){
			mastercardBannerContainer.setVisibility(View.VISIBLE);
			mastercardBannerContainer.setOnClickListener(v -> {
				TermsDialogFragment dialog = new TermsDialogFragment(masterCardBanner);
				dialog.show(getSupportFragmentManager(), dialog.getTag());
			});
			Glide.with(this)
					.load(masterCardBanner.image())
					.into(imageBanner);
		} else {
			mastercardBannerContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a device session key with the Openpay device collector and finds the active cart by
	 * the session's cart UUID. It then builds payment data from the session's payment method, the
	 * cart total and that key, and sends it to the cart.
	 */
	private void savePaymentMethod() {
		Utils.showProgress(this);

		PayMethods paymethod = Session.getInstance().paymethod();

		String sessionKey = new Openpay(Config.OPENPAY_MERCHANT_ID,
				Config.OPENPAY_API_KEY,
				Config.OPENPAY_PRODUCTION)
				.getDeviceCollectorDefaultImpl()
				.setup(this);
		CartActive cart = CartsManager.getInstance().cart(Session.getInstance().getCartUUID());
		int business_id = cart.business_id();
		int paymethodId = paymethod.paymethodId() ;
		String paymentData = CartsManager.getInstance().paymentDataForPlaceCart(paymethod, cart.total(), sessionKey, false);
		CartsManager.getInstance().changePaymentMethod(business_id, paymethodId, paymentData, new CartsHelper.CartListListener() {
			@Override
			public void onSuccess(CartActive cart) {
				// A MasterCard coupon is dropped when the selected method is not a MasterCard
				if(cart.coupon().contains("MASTER")
						&& cart.discount_rate() == 30
						&& !CartUtils.checkIfSelectedPaymethodIsMasterCard(paymethod)) {
					// A coupon is cleared only if it contains "MASTER", its discount_rate is
					// exactly 30, and the chosen method fails the CartUtils check. For example,
					// the same coupon at rate 20 is kept and the screen closes.
					clearCoupon(cart);
				}else{
					Utils.dismissProgress();
					onBackPressed();
				}
			}

			@Override
			public void onFailed(String message) {
				// The progress shown at the start is dismissed here, in the else branch above, or
				// in clearCoupon's success and failure callbacks; onQuestion only logs.
				Utils.dismissProgress();
				DialogUtils.INSTANCE.showSimpleMessage(CardListActivity.this, message, null);
			}
		});
	}

	/**
	 * Calls sendAddCouponCart with the cart's business id and null for the other three values. On
	 * success the screen closes; on failure the message is shown.
	 */
	private void clearCoupon(CartActive cart){
		CartsManager.getInstance().sendAddCouponCart(
				cart.business_id(),
				null,
				null,
				null,
				new CartsHelper.CartAddCouponListener() {
			@Override
			public void onSuccess(CartActive cartActive) {
				Utils.dismissProgress();
				onBackPressed();
			}

			@Override
			public void onFailed(String message) {
				Utils.dismissProgress();
				DialogUtils.INSTANCE.showSimpleMessage(CardListActivity.this, message, null);
			}

			@Override
			public void onQuestion(String s) {
				Log.e(CardListActivity.this.getClass().getName(), "Question on apply coupon: "+s );
			}
		});
	}
}
