/*
 * Places an order as a chain of asynchronous steps, each started from the previous step's
 * callback: check that the business is open, make sure the user's data passes its check
 * (refreshing and retrying if it doesn't), sync edited address notes and the cart's order option,
 * require a phone number, and send contact and address details. It then charges through the chosen
 * payment method and places the cart. Last, it fetches the resulting order and hands it to the
 * listener. The arguments of place() are kept in fields and read by the later steps, so a second
 * place() before the chain ends replaces them.
 */
package com.velromex.wowrewards.ui.main.home.checkout;

import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.helper.AddressHelper;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.helper.UserHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Campaign;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Checkout;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.User;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceOrderService {

	/**
	 * Written only in place(), then read by callbacks in later steps.
	 */
	private PlaceOrderListener listener;
	private Business business;
	private PayMethods payMethods;
	private CartActive cart;
	private Checkout checkout;
	private Campaign campaign;

	public interface PlaceOrderListener {

		void onFailed(String message);

		void onSuccess(Order order);
	}

	/**
	 * The listener hears from helper callbacks, not from this call; any failure stops the chain
	 * and reports through onFailed.
	 */
	public void place(Business merchant, PayMethods payMethods, CartActive cart, Checkout checkout, Campaign campaign, PlaceOrderListener listener) {
		this.listener = listener;
		this.business = merchant;
		this.payMethods = payMethods;
		this.cart = cart;
		this.checkout = checkout;
		this.campaign = campaign;
		this.checkBusiness();
	}

	private void checkBusiness() {
		// A closed business and a failed status request both report the same "closed" message.
		BusinessHelper.getInstance().businessStatus(business.getId(), new BusinessHelper.BusinessStatusListener() {
			@Override
			public void onSuccess(boolean isOpen) {
				if (isOpen) {
					checkUser();
				} else {
					listener.onFailed("closed");
				}
			}

			@Override
			public void onFailed() {
				listener.onFailed("closed");
			}
		});
	}

	private void checkUser() {
		User user = AppInfo.getInstance().user();
		// When the check fails, user data is refreshed and checked again; this repeats for as long
		// as the refresh succeeds but the check still fails.
		if (user.checkUser())
			updateAddressNotes(user);
		else {
			UserHelper.getInstance().userUpdateData(new BaseListener() {
				@Override
				public void onSuccess() {
					checkUser();
				}

				@Override
				public void onFailed(int code, String message) {
					listener.onFailed(message);
				}
			});
		}
	}

	private void updateAddressNotes(final User user) {


		// Notes are sent only when flagged as edited; the flag is cleared in updateOrderOption
		// after the cart update succeeds, so the next placement skips this step.
		if (AddressManager.getInstance().isAddressNotesHasUpdated()) {

			final AddressInfo address = AddressManager.getInstance().selectedAddress();
			JSONObject jsonBody = new JSONObject();
			try {
				// A put failure is swallowed, so the request can go out without address_notes.
				jsonBody.put("address_notes", address.addressNotes());
			} catch (Exception ignored) {

			}

			AddressHelper.getInstance().updateAddress(address.getId(), jsonBody, new BaseListener() {
				@Override
				public void onSuccess() {
					updateOrderOption(user, address);
				}

				@Override
				public void onFailed(int code, String message) {
					listener.onFailed(message);
				}
			});
		} else {
			placeOrder(user);
		}
	}

	private void updateOrderOption(final User user, final AddressInfo address) {

		// Uses the session's current order type with the same address; if this fails, the flag
		// stays set and the sync runs again next time.
		CartsManager.getInstance().updateOrderOption(Session.getInstance().orderType(), address, false, new CartsHelper.CartListListener() {
			@Override
			public void onSuccess(CartActive cartActive) {
				AddressManager.getInstance().setAddressNotesHasUpdated(false);
				placeOrder(user);
			}

			@Override
			public void onFailed(String error) {
				listener.onFailed(error);
			}
		});
	}

	private void placeOrder(final User user) {
		String phone = user.phoneNumber();
		// An empty phone number stops the chain before any address or payment request is sent.
		if (phone.equals("")) {
			listener.onFailed(App.context().getString(R.string.msg_require_phone));
			return;
		}
		AddressInfo address = AddressManager.getInstance().selectedAddress();

		String selectedNote = address.deliveryNote();
		// For delivery orders a newline and the deliver-to-door text, built with the session
		// business name, follow the note, e.g. "Gate B" becomes "Gate B\n" plus that text.
		String addressClient = selectedNote;
		if (Session.getInstance().orderType() == OrderType.DELIVERY)
			addressClient += "\n" + address.deliverToDoor(Session.getInstance().business().getName());
		RequestParams params = new RequestParams();
		params.put("address", address.address());
		params.put("address_notes", addressClient);
		params.put("name", user.fName());
		params.put("lastname", user.lName());
		params.put("email", user.email());
		// A phone code of 0 is sent as an empty string.
		params.put("country_phone_code", (user.phoneCode() != 0 ? user.phoneCode() : ""));
		params.put("cellphone", user.phoneNumber());
		params.put("location", address.location());
		params.put("zipcode", address.zipcode());
		updateAddress(user, params);
	}

	private void updateAddress(final User user, RequestParams params) {
		// Payment starts only after the server accepts the user's address update.
		OrderHelper.getInstance().updateUserAddress(user.getId(), params, new BaseListener() {
			@Override
			public void onSuccess() {
				paymentExecute(user);
			}

			@Override
			public void onFailed(int code, String message) {
				listener.onFailed(message);
			}
		});
	}

	private void paymentExecute(final User user) {
		// Its error data is sent as "data" in the Stripe and OpenPay requests.
		ErrorCheckoutViewModel errorCheckout = new ErrorCheckoutViewModel(cart, null);


		// The online-cart flag is checked first and skips every gateway call; after it come
		// Stripe, OpenPay and the wow_rewards gateway, and any other method goes straight to
		// sendPlaceCart.
		if (Config.IS_ONLINECART) {
			sendPlaceCart();
		} else if (payMethods.isStripe()) {
			// Stripe charges the session's selected card in a fixed USD currency for the checkout
			// total.
			final String cardId = Session.getInstance().selectedCard();

			RequestParams params = new RequestParams();
			params.put("business_id", Session.getInstance().cart().business().getId());
			params.put("gateway", "stripe");
			params.put("source_id", cardId);
			params.put("user_id", user.getId());
			params.put("description", "Pay");
			params.put("currency", "USD");
			params.put("amount", checkout.getTotal());
			params.put("data", errorCheckout.getErrorData().toJson());

			OrderHelper.getInstance().confirmStripe(params, new BaseListener() {
				@Override
				public void onSuccess() {
					sendPlaceCart();
				}

				@Override
				public void onFailed(int code, String message) {
					listener.onFailed(message);
				}
			});
		} else if (payMethods.isOpenPay()) {
			JSONObject body = new JSONObject();
			try {
				body.put("business_id", this.checkout.getBusiness().getId());
				// The selected card id must be numeric; a NumberFormatException is not a
				// JSONException and is not caught here.
				body.put("card_id", Integer.parseInt(this.checkout.cardIdSelected()));
				body.put("user_id", user.getId());
				body.put("device_session_id", checkout.getDeviceId());
				body.put("language", AppInfo.getInstance().lang());
				body.put("amount", checkout.getTotal());
				body.put("data", errorCheckout.getErrorData().toJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			OrderHelper.getInstance().payWithOpenpay(body, new BaseListener() {
				@Override
				public void onSuccess() {
					sendPlaceCart();
				}

				@Override
				public void onFailed(int code, String message) {
					listener.onFailed(message);
				}
			});

		} else if (payMethods.gateway().equals("wow_rewards") && !Config.IS_ONLINECART) {

			RequestParams params = new RequestParams();
			// Takes the email from the app-wide user and the branch and brand ids from the session
			// cart's business, not from the business passed to place().
			params.put("mail", AppInfo.getInstance().user().email());
			params.put("branch_id", Session.getInstance().cart().business().integrationId());
			params.put("brand_id", Session.getInstance().cart().business().brandId());
			params.put("amount", checkout.getTotal());
			params.put("user_id", user.getId());

			OrderHelper.getInstance().payWithWowRewards(params, new BaseListener() {
				@Override
				public void onSuccess() {
					sendPlaceCart();
				}

				@Override
				public void onFailed(int code, String message) {
					listener.onFailed(message);
				}
			});
		} else {
			sendPlaceCart();
		}

	}

	private void sendPlaceCart() {
		if (Config.IS_ONLINECART) {
			// The cart returned by a successful placement carries the order id used to fetch the
			// full order.
			CartsManager.getInstance().placeCart(cart, payMethods, checkout.getDeviceId(), new CartsHelper.CartListListener() {
				@Override
				public void onSuccess(CartActive cartActive) {
					getOrder(cartActive.order_id());
				}

				@Override
				public void onFailed(String message) {
					listener.onFailed(message);
				}
			});
		}
	}

	/**
	 * Reports through the listener stored by the latest place() call; before any place() call that
	 * field is null.
	 */
	public void getOrder(String orderId) {
		OrderHelper.getInstance().getOrder(orderId, new OrderHelper.OrderListener() {
			@Override
			public void onSuccess(Order order) {
				listener.onSuccess(order);
			}

			@Override
			public void onFailed(int status, String message) {
				// A failed fetch is still reported as success, with a null order, so onSuccess
				// receivers must handle null.
				listener.onSuccess(null);
			}
		});
	}


}
