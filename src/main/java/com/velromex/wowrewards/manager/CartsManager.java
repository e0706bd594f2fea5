/*
 * Keeps the app's in-memory copy of the user's active carts and sends each cart change through
 * CartsHelper requests. m_cartList holds the carts as last received, and filterCartList rebuilds
 * filter_cartList from the entries that pass isValidAll. The lookups and cartsList read only that
 * filtered copy. Most request callbacks feed the returned cart into updateCart, or the returned
 * list into m_cartList, then re-run the filter and often broadcast Consts.UPDATED_CART so screens
 * reload. The cart field is shared state: lookups and placeCart set it, and injectDonationAmount,
 * updateOrderOption and paymentDataJson read it, so a cart must be looked up or placed before
 * those run.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.models.Extra;
import com.velromex.wowrewards.models.Ingredient;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.PayMethods;
import com.velromex.wowrewards.models.PositionEnum;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.ui.main.home.checkout.ErrorCheckoutViewModel;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartsManager {
    /**
     * Marker prefix that a failed add-product message may carry; sendCartProduct strips it and
     * routes the remaining text to onAddressChanged instead of onFailed.
     */
    public static final String ERROR_ADD_PRODUCT_VERY_FAR = "ERROR_ADD_PRODUCT_VERY_FAR:";
    /**
     * Every cart as last received from the server or last merged by updateCart, valid or not.
     */
    private List<CartActive> m_cartList;
    /**
     * Subset of m_cartList that passes isValidAll. It is cleared and refilled in place, so callers
     * holding this list see each rebuild.
     */
    private List<CartActive> filter_cartList;
    private static CartsManager instance;
    /**
     * Cart most recently found by cart or cartBusiness, or passed to placeCart; set to null when a
     * lookup finds nothing.
     */
    private CartActive cart;
    /**
     * Flag that other code sets and reads through setReloadCheckout and reloadCheckout; nothing in
     * this class acts on it.
     */
    private boolean reloadCheckout;
    /**
     * Uuid of the last cart passed to updateCart; it is only written here.
     */
    private String uuid;

    /**
     * Creates the shared instance on the first call and returns the same one after that. The
     * constructor is public, so calling new gives a separate manager with its own empty lists.
     */
    public static CartsManager getInstance() {
        if (instance == null) instance = new CartsManager();
        return instance;
    }

    public CartsManager() {
        m_cartList = new ArrayList<>();
        filter_cartList = new ArrayList<>();
        reloadCheckout = false;
    }

    public boolean reloadCheckout() {
        return reloadCheckout;
    }

    public void setReloadCheckout(boolean reloadCheckout) {
        this.reloadCheckout = reloadCheckout;
    }

    /**
     * With the VIPs check-in active, returns a new list that holds only the valid carts whose
     * business name contains "vips", ignoring case. A business named "Vips Centro" is kept and
     * "Tacos" is dropped. Otherwise it returns the live filtered list itself.
     */
    public List<CartActive> cartsList() {
        if (Session.getInstance().isCheckInVipsActive()) {
            List<CartActive> list = new ArrayList<>();
            // Lower-casing with Locale.ROOT keeps the match independent of the device language,
            // such as the Turkish dotless i.
            for (CartActive cartActive : filter_cartList)
                if (cartActive.business().getName().toLowerCase(Locale.ROOT).contains("vips"))
                    list.add(cartActive);
            return list;
        }
        return filter_cartList;
    }

    /**
     * Clears and refills the same filter_cartList object rather than replacing it. Every method
     * that changes m_cartList calls this afterwards so lookups never see stale entries.
     */
    public List<CartActive> filterCartList() {
        filter_cartList.clear();
        for (int i = 0; i < m_cartList.size(); i++) {
            // Aqui filtrar carrito
            if (m_cartList.get(i).isValidAll())
                filter_cartList.add(m_cartList.get(i));
        }
        return filter_cartList;
    }

    public void updateCartList(List<CartActive> cartList) {
        // Stores the caller's list object itself, so later updateCart calls write into that same
        // list.
        this.m_cartList = cartList;
        filterCartList();
    }

    public void updateCart(CartActive cart) {
        updateCart(cart, Product.ACTION_EDIT);
    }

    /**
     * Replaces every cached cart whose uuid matches. A cart that matches none is appended only
     * when action is ACTION_ADD, so an edit for an unknown uuid leaves the cache unchanged. The
     * filtered list is rebuilt in either case.
     */
    public void updateCart(CartActive cart, int action) {
        uuid = cart.uuid();
        boolean exist = false;

        for (int i = 0; i < m_cartList.size(); i++)
            if (m_cartList.get(i).uuid().equals(uuid)) {
                m_cartList.set(i, cart);
                exist = true;
            }

        if (action == Product.ACTION_ADD && !exist)
            m_cartList.add(cart);
        filterCartList();
    }

    /**
     * Scans the valid carts and keeps the last one with this uuid, storing it in the cart field as
     * well. The result and the field are null when nothing matches.
     */
    public CartActive cart(String uuid) {
        cart = null;
        for (CartActive cartActive : filter_cartList)
            if (cartActive.uuid().equals(uuid) && cartActive.isValidAll())
                cart = cartActive;

        return cart;
    }

    /**
     * Same scan as cart(uuid) but matched on business id, so with several carts for one business
     * the last one wins; it also overwrites the cart field.
     */
    public CartActive cartBusiness(int id) {
        cart = null;
        for (CartActive cartActive : filter_cartList)
            if (cartActive.business_id() == id && cartActive.isValidAll())
                cart = cartActive;
        return cart;
    }

    /**
     * Asks the server for the order option of the given order, then copies the returned order type
     * into the session and loads the address with the returned id. The cart list in the reply is
     * not stored here. Failures reach the listener with code 400.
     */
    public void loadOrderOption(Long orderId, BaseListener listener) {
        CartsHelper.getInstance().checkOrderOption(orderId, new CartsHelper.OrderOptionListListener() {
            @Override
            public void onSuccess(int addressId, int o_order, List<CartActive> cartList) {
                Session.getInstance().setOrderType(o_order);
                AddressManager.getInstance().loadOrderOptionAddressInfo(addressId);
                listener.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(400, msg);
            }
        });
    }

    /**
     * Passes the raw callback through, so the caller gets the address id, order type and cart list
     * and decides what to store.
     */
    public void loadOrderOption(CartsHelper.OrderOptionListListener listener) {
        CartsHelper.getInstance().checkOrderOption(listener);
    }

    /**
     * Same handling as the orderId variant but without an order id: session order type and address
     * are updated, the cart list is ignored, and a failure is reported as 400.
     */
    public void loadOrderOption(BaseListener listener) {
        CartsHelper.getInstance().checkOrderOption(new CartsHelper.OrderOptionListListener() {
            @Override
            public void onSuccess(int addressId, int o_order, List<CartActive> cartList) {
                Session.getInstance().setOrderType(o_order);
                AddressManager.getInstance().loadOrderOptionAddressInfo(addressId);
                listener.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(400, msg);
            }
        });
    }

    /**
     * The only order-option variant that also replaces the cached carts with the returned list and
     * broadcasts the update; a failure only shows a toast.
     */
    public void cartsOrderOption() {
        CartsHelper.getInstance().checkOrderOption(new CartsHelper.OrderOptionListListener() {
            @Override
            public void onSuccess(int addressId, int o_order, List<CartActive> cartList) {
                Session.getInstance().setOrderType(o_order);
                AddressManager.getInstance().loadOrderOptionAddressInfo(addressId);

                m_cartList = cartList;
                filterCartList();
                App.context().sendBroadcast(new Intent(Consts.UPDATED_CART));
            }

            @Override
            public void onFailed(String msg) {
                Utils.showToast(msg);
            }
        });
    }

    /**
     * Uses the cart field, so cart, cartBusiness or placeCart must have set it first. On success
     * it rebuilds the filter, hides the progress dialog and starts an asynchronous refreshCart;
     * the broadcast here goes out before that refresh returns.
     */
    public void injectDonationAmount(int amount) {
        CartsHelper.getInstance().injectAmountCart(cart.uuid(), amount, new CartsHelper.InjectDonationListener() {
            @Override
            public void onSuccess() {
                filterCartList();
                Utils.dismissProgress();
                refreshCart();

                App.context().sendBroadcast(new Intent(Consts.UPDATED_CART));
            }

            @Override
            public void onFailed(String msg) {
                Utils.dismissProgress();
                Utils.showToast(msg);
            }
        });
    }

    public void clearCart(String uuid) {
        clearCart(uuid, null);
    }

    /**
     * The lookup through cart(uuid) also sets the cart field. If no valid cart has this uuid the
     * method returns at once and neither listener callback runs.
     */
    public void clearCart(String uuid, BaseListener listener) {
        CartActive cart = cart(uuid);

        if (cart == null)
            return;

        CartsHelper.getInstance().clearCart(cart, new CartsHelper.CartListListener() {
            @Override
            public void onSuccess(CartActive cart) {
                // The cleared cart replaces its cached entry with the edit action, so it is never
                // appended. refreshCart then fetches the whole list again in the background.
                updateCart(cart);
                filterCartList();
                refreshCart();

                App.context().sendBroadcast(new Intent(Consts.UPDATED_CART));
                if (listener != null)
                    listener.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null)
                    listener.onFailed(400, msg);
            }
        });
    }

    /**
     * Fetches all carts, replaces the cached list with the reply, rebuilds the filter and
     * broadcasts. Callers that call this and updateCart in a row get the local merge first and the
     * server list later.
     */
    public void refreshCart() {
        CartsHelper.getInstance().getCart(new CartsHelper.CartsListListener() {
            @Override
            public void onSuccess(List<CartActive> cartList) {
                m_cartList = cartList;
                filterCartList();
                App.context().sendBroadcast(new Intent(Consts.UPDATED_CART));
            }

            @Override
            public void onFailed(String msg) {
                Utils.showToast(msg);
            }
        });
    }

    /**
     * Writes the common cart fields into the caller's JSON object in place. unitTotal and total
     * both get the same value. The product code is added only on edit, so the server can tell
     * which line to change. Any JSONException comes out as IllegalStateException, which is what
     * both callers catch.
     */
    private void mapCartData(Product product, JSONObject productResultJson, int action, double total, int quantity, String comment) {
        try {
            productResultJson.put("businessId", Session.getInstance().business().getId());
            productResultJson.put("unitTotal", total);
            productResultJson.put("total", total);
            productResultJson.put("quantity", quantity);
            productResultJson.put("ingredients", cartIngredientList(product));
            productResultJson.put("options", cartOptionList(product));
            productResultJson.put("comment", comment);
            if (action == Product.ACTION_EDIT)
                productResultJson.put("code", product.code());

        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds or edits a product, then tags the resulting cart with a badges metafield linking the
     * product to the offer id given as id. The steps run in sequence: map fields, send product,
     * store the cart uuid in the session, merge the cart with the given action, then write the
     * metafield. Every failure reaches the caller with code 4001, whatever code the metafield step
     * reported.
     */
    public void addBadgesToCart(String id, Product product, JSONObject productResultJson, int action,
                                double total, int quantity, final com.velromex.wowrewards.listener.BaseListener generalListener) {
        try {
            mapCartData(product, productResultJson, action, total, quantity, "");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            generalListener.onFailed(4001, LangUtils.getInstance().getString(R.string.msg_failed));
            return;
        }

        CartsHelper.getInstance().sendProductCart(Session.getInstance().business().getId(), productResultJson, action, new CartsHelper.CartListListener() {

            @Override
            public void onSuccess(CartActive cart) {
                Session.getInstance().setCartUUID(cart.uuid());
                updateCart(cart, action);

                updateBadgesMetaField(cart.uuid(), product.getId(), id, new com.velromex.wowrewards.listener.BaseListener() {
                    @Override
                    public void onSuccess() {
                        generalListener.onSuccess();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        generalListener.onFailed(4001, msg);
                    }
                });

            }

            @Override
            public void onFailed(String msg) {
                generalListener.onFailed(4001, msg);
            }
        });
    }

    /**
     * Builds the metafield request: the value is the inner product_id and user_offer_id object
     * serialized to a string, marked with type json. If building the JSON throws, the error is
     * printed and the request is still sent with whatever fields were already set.
     */
    private void updateBadgesMetaField(String cartUuid, int id, String userOfferId, final com.velromex.wowrewards.listener.BaseListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject metaField = new JSONObject();
            metaField.put("product_id", id);
            metaField.put("user_offer_id", userOfferId);

            jsonObject.put("user_id", AppInfo.getInstance().user().getId());
            jsonObject.put("cart_uuid", cartUuid);
            jsonObject.put("metafield_key", "badges_product_offer");
            jsonObject.put("metafield_value", metaField.toString());
            jsonObject.put("metafield_type", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CartsHelper.getInstance().updateMetaField(jsonObject, new com.velromex.wowrewards.listener.BaseListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }

    /**
     * Adds or edits one product with a comment. The cart uuid in the reply becomes the session
     * cart, and the reply is merged with the caller's action before the listener is told.
     */
    public void sendCartProduct(final Product product, JSONObject productResultJson, final int action, double total,
                                int quantity, String comment, final CartsHelper.AddProductToCartListener listener) {
        try {
            mapCartData(product, productResultJson, action, total, quantity, comment);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            listener.onFailed(LangUtils.getInstance().getString(R.string.msg_failed));
            return;
        }

        CartsHelper.getInstance().sendProductCart(Session.getInstance().business().getId(), productResultJson, action, new CartsHelper.CartListListener() {

            @Override
            public void onSuccess(CartActive cart) {
                Session.getInstance().setCartUUID(cart.uuid());

                // The refresh is asynchronous; updateCart on the next line applies the returned
                // cart right away, and the full list replaces it when the fetch completes.
                refreshCart();
                updateCart(cart, action);
                listener.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                // A message such as "ERROR_ADD_PRODUCT_VERY_FAR: out of range" becomes
                // onAddressChanged("out of range"). Any other non-matching, null or blank message
                // goes to onFailed unchanged.
                if (StringUtils.isNotBlank(msg) && msg.contains(ERROR_ADD_PRODUCT_VERY_FAR)) {
                    listener.onAddressChanged(msg.replace(ERROR_ADD_PRODUCT_VERY_FAR, "").trim());
                } else {
                    listener.onFailed(msg);
                }
            }
        });
    }

    /**
     * Asks the server to build a cart with the reward of this id and quantity. The result is
     * merged with ACTION_ADD, so a new cart is appended, then a broadcast goes out before the
     * caller is told.
     */
    public void createCartWithReward(final int id, int quantity, final CartsHelper.AddRewardToCartListener listener) {
        CartsHelper.getInstance().cardReward(id, quantity, true, false, new CartsHelper.AddRewardToCartListener() {
            @Override
            public void onSuccess(CartActive cartActive) {
                updateCart(cartActive, Product.ACTION_ADD);
                App.context().sendBroadcast(new Intent(Consts.UPDATED_CART));
                listener.onSuccess(cartActive);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * Needs a selected address and a current session order; both ids are read before the request
     * is sent. The returned cart becomes the session cart and is appended to the cache if new.
     */
    public void reorderCartProducts(final CartsHelper.ReorderCartListener listener) {
        int addressId = AddressManager.getInstance().selectedAddress().getId();
        int orderId = Session.getInstance().order().getId();

        CartsHelper.getInstance().reorderCartProducts(addressId, orderId, new CartsHelper.ReorderCartListener() {
            @Override
            public void onSuccess(CartActive cartActive) {
                Session.getInstance().setCartUUID(cartActive.uuid());
                refreshCart();
                updateCart(cartActive, Product.ACTION_ADD);
                listener.onSuccess(cartActive);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * Sends the same fields as mapCartData but takes the comment from the product and never adds a
     * code. The server call always uses ACTION_ADD.
     */
    public void addProduct(final Product product, JSONObject productResultJson, double total, int quantity,
                           final CartsHelper.CartListListener listener) {

        try {
            productResultJson.put("businessId", Session.getInstance().business().getId());
            productResultJson.put("unitTotal", total);
            productResultJson.put("total", total);
            productResultJson.put("quantity", quantity);
            productResultJson.put("ingredients", cartIngredientList(product));
            productResultJson.put("options", cartOptionList(product));
            productResultJson.put("comment", product.comment());
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFailed(LangUtils.getInstance().getString(R.string.msg_failed));
            return;
        }

        CartsHelper.getInstance().sendProductCart(Session.getInstance().business().getId(), productResultJson, Product.ACTION_ADD, new CartsHelper.CartListListener() {

            @Override
            public void onSuccess(CartActive cart) {
                // This merge uses the edit action, so the returned cart is cached only if a cart
                // with its uuid is already held.
                updateCart(cart);
                listener.onSuccess(cart);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * The removal body carries the product id, its JSON "code" value and the business id. A
     * JSONException while building it is only printed and the request still goes out.
     */
    public void sendRemoveProduct(final int bussinessId, final Product product, final CartsHelper.CartListListener listener) {
        JSONObject remove = new JSONObject();
        try {
            remove.put("id", product.getId());
            remove.put("code", product.getString("code"));
            remove.put("business_id", bussinessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CartsHelper.getInstance().removeProductCart(bussinessId, remove, new CartsHelper.CartListListener() {
            @Override
            public void onSuccess(CartActive cart) {
                updateCart(cart);
                refreshCart();
                listener.onSuccess(cart);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }


    /**
     * The rate flag chooses the field name. With amount 15, true sends driver_tip_rate 15 and
     * false sends driver_tip 15; the reply then replaces the cached cart.
     */
    public void updateDriverTip(int business_id, double amount, boolean rate,
                                final CartsHelper.CartListListener listener) {
        JSONObject data = new JSONObject();
        try {
            data.put("business_id", business_id);
            if (rate)
                data.put("driver_tip_rate", amount);
            else
                data.put("driver_tip", amount);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        CartsHelper.getInstance().updateDriverTip(data, new CartsHelper.CartListListener() {
            @Override
            public void onSuccess(CartActive cart) {
                updateCart(cart);
                listener.onSuccess(cart);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * Sends the chosen payment method and its data string for the business; the returned cart
     * replaces the cached one only if its uuid is already held.
     */
    public void changePaymentMethod(int business_id, double paymethod_id, String paymethod_data,
                                    final CartsHelper.CartListListener listener) {
        JSONObject data = new JSONObject();
        try {
            data.put("business_id", business_id);
            data.put("paymethod_id", paymethod_id);
            data.put("paymethod_data", paymethod_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CartsHelper.getInstance().changePaymentMethod(data, new CartsHelper.CartListListener() {
            @Override
            public void onSuccess(CartActive cart) {
                updateCart(cart);
                listener.onSuccess(cart);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * Forwards the coupon or gift card request. Only onSuccess touches the cache; an onQuestion
     * message is passed on unchanged for the caller to ask the user.
     */
    public void sendAddCouponCart(int bussinessId, String code, Integer giftcard_id, Boolean action,
                                  final CartsHelper.CartAddCouponListener listener) {
        CartsHelper.getInstance().sendAddCouponCart(bussinessId, code, giftcard_id, action,
                new CartsHelper.CartAddCouponListener() {
                    @Override
                    public void onSuccess(CartActive cart) {
                        updateCart(cart);
                        listener.onSuccess(cart);
                    }

                    @Override
                    public void onFailed(String msg) {
                        listener.onFailed(msg);
                    }

                    @Override
                    public void onQuestion(String msg) {
                        listener.onQuestion(msg);
                    }
                });
    }

    /**
     * Removes the offer with this id from the business cart and merges the returned cart by uuid.
     */
    public void sendRemoveOfferCart(int bussinessId, int id, final CartsHelper.CartListListener listener) {
        CartsHelper.getInstance().sendRemoveOfferCart(bussinessId, id, new CartsHelper.CartListListener() {

            @Override
            public void onSuccess(CartActive cart) {
                updateCart(cart);
                listener.onSuccess(cart);
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * The cart field is set first because paymentDataForPlaceCart, called with clean true, may
     * read its selected card id while the payload is built.
     */
    public void placeCart(CartActive cart, PayMethods paymentInfo, String deviceSessionId,
                          final CartsHelper.CartListListener listener) {
        this.cart = cart;

        ErrorCheckoutViewModel errorCheckoutViewModel = new ErrorCheckoutViewModel(cart, null);
        JSONObject placeCart = new JSONObject();
        try {
            placeCart.put("paymethod_id", paymentInfo.paymethodId());
            placeCart.put("paymethod_data", paymentDataForPlaceCart(paymentInfo, cart.total(), deviceSessionId, true));
            placeCart.put("amount", cart.total());
            // The delivery zone is sent only for delivery orders; every other order type sends 0.
            placeCart.put("delivery_zone_id", (Session.getInstance().orderType() == OrderType.DELIVERY) ? cart.delivery_zone_id() : 0);
            placeCart.put("user_id", AppInfo.getInstance().user().getId());
            // Error data built from the cart by ErrorCheckoutViewModel travels with the order
            // under "data".
            placeCart.put("data", errorCheckoutViewModel.getErrorData().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CartsHelper.getInstance().placeOrderCart(cart.uuid(), placeCart, new CartsHelper.CartListListener() {
            @Override
            public void onSuccess(CartActive cart2) {
                // The stored CVV is cleared whether the order succeeds or fails. The placed cart
                // is handed to the caller without being merged into the cache.
                Session.getInstance().saveCVVCard("");
                listener.onSuccess(cart2);
            }

            @Override
            public void onFailed(String msg) {
                Session.getInstance().saveCVVCard("");
                listener.onFailed(msg);
            }
        });
    }

    /**
     * With removeAddress true the address id sent is 0 and addressInfo is never read, so it may be
     * null then. The session takes the requested order_option, not the type in the reply.
     */
    public void updateOrderOption(final int order_option, AddressInfo addressInfo,
                                  boolean removeAddress, final CartsHelper.CartListListener listener) {

        CartsHelper.getInstance().updateOrderOption(order_option, removeAddress ? 0 : addressInfo.getId(), removeAddress, new CartsHelper.OrderOptionListListener() {
            @Override
            public void onSuccess(int addressId, int o_order, List<CartActive> cartList) {
                // Goes through getInstance; this differs from this object only when the manager
                // was built with new.
                CartsManager.getInstance().updateCartList(cartList);
                Session.getInstance().setOrderType(order_option);

                // The listener receives the cart field, which holds the last looked-up or placed
                // cart, not one taken from this reply.
                if (listener != null)
                    listener.onSuccess(cart);
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null)
                    listener.onFailed(msg);
            }
        });
    }

    /**
     * Lists every ingredient of the product, checked or not, keyed as "id:" plus its id. An
     * unchecked ingredient 12 gives "id:12": {"selected": false}. An entry whose put fails is
     * skipped and the rest continue.
     */
    public JSONObject cartIngredientList(Product product) {
        JSONObject ingredients = new JSONObject();
        List<Ingredient> list = product.ingredients();

        for (int i = 0; i < list.size(); i++) {
            Ingredient ingredient = list.get(i);
            try {
                JSONObject item = new JSONObject();
                item.put("selected", ingredient.isChecked());

                ingredients.put("id:" + ingredient.getId(), item);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ingredients;
    }

    /**
     * Includes every option of every extra; an option with no checked suboption still appears,
     * with an empty suboptions object. JSONException is thrown to the caller, which mapCartData
     * wraps and addProduct catches directly.
     */
    public JSONObject cartOptionList(Product product) throws JSONException {
        JSONObject extra = new JSONObject();
        for (Extra extras : product.extras()) {
            for (Option item : extras.options()) {
                JSONObject option = new JSONObject();
                option.put("id", item.getId());
                option.put("name", item.getName());
                List<SubOption> subOptionListTemp = item.subOptions();

                JSONObject suboption = new JSONObject();
                for (SubOption temp : subOptionListTemp) {
                    JSONObject sub = new JSONObject();
                    if (temp.isChecked()) {
                        sub.put("id", temp.getId());
                        sub.put("name", temp.getName());
                        sub.put("price", temp.price());
                        sub.put("selected", temp.isChecked());
                        sub.put("quantity", temp.quantity());
                        sub.put("position", temp.position().get());
                        // Line total is unit price times quantity; price 1.5 with quantity 2 gives
                        // 3.0.
                        sub.put("total", temp.price() * temp.quantity());
                        suboption.put("id:" + temp.getId(), sub);
                    }
                }
                option.put("suboptions", suboption);
                // Copies the option's "min" value under the name balance.
                option.put("balance", item.get("min"));

                extra.put("id:" + item.getId(), option);
            }
        }
        return extra;
    }

    /**
     * Reverses cartOptionList: for each option entry, each suboption found is marked checked on
     * the product with its quantity and position. A broken option entry is skipped on its own. A
     * broken suboption stops the rest of that option's suboptions, because the catch sits outside
     * the inner loop.
     */
    public void parseOption(JSONObject option, Product product) {
        Iterator<String> iterator = option.keys();
        while (iterator.hasNext()) {
            String optionKey = iterator.next();
            try {
                int id = option.getJSONObject(optionKey).getInt("id");
                // The suboptions value is read as text and parsed again into its own object before
                // its keys are walked.
                JSONObject suboption = new JSONObject(option.getJSONObject(optionKey).getString("suboptions"));

                Iterator<String> iterator2 = suboption.keys();
                while (iterator2.hasNext()) {
                    String suboptionkey = iterator2.next();

                    // Each suboption entry is rebuilt from its JSON text so its id, quantity and
                    // position can be read back.
                    SubOption subOption = new SubOption(suboption.getString(suboptionkey));
                    product.setOptionById(id, subOption.getId(), true, subOption.quantity(), subOption.position());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks as checked each ingredient whose entry has a readable "id"; the entry's "selected"
     * value is not read, and an entry without an id is skipped.
     */
    public void parseIngredient(JSONObject ingredients, Product product) {
        Iterator<String> iterator = ingredients.keys();
        while (iterator.hasNext()) {
            String ingredientKey = iterator.next();
            try {
                product.setIngredientById(ingredients.getJSONObject(ingredientKey).getInt("id"), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects the "id" of each ingredient entry into a flat array in key order; entries without a
     * readable id are left out.
     */
    public JSONArray JSONArrayIngredient(JSONObject ingredients) {
        JSONArray ingredientJSONArray = new JSONArray();
        Iterator<String> iterator = ingredients.keys();

        while (iterator.hasNext()) {
            String ingredientKey = iterator.next();
            try {
                ingredientJSONArray.put(ingredients.getJSONObject(ingredientKey).getInt("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ingredientJSONArray;
    }


    /**
     * Turns an option map into an array such as
     * [{"id":3,"suboptions":[{"id":9,"position":"...","quantity":2}]}]. A suboption missing a
     * field is skipped silently. An option is added only when at least one suboption was read, so
     * options with no readable suboptions disappear.
     */
    public JSONArray JSONArrayOption(JSONObject ingredients) {
        JSONArray ingredientJSONArray = new JSONArray();
        Iterator<String> iterator = ingredients.keys();

        while (iterator.hasNext()) {
            String optionKey = iterator.next();
            try {
                int idOption = ingredients.getJSONObject(optionKey).getInt("id");

                JSONObject templObjet = new JSONObject();
                JSONArray templJSonArray = new JSONArray();

                JSONObject suboption = new JSONObject(ingredients.getJSONObject(optionKey).getString("suboptions"));

                Iterator<String> iterator2 = suboption.keys();
                while (iterator2.hasNext()) {
                    String suboptionkey = iterator2.next();
                    try {
                        int idSubOption = suboption.getJSONObject(suboptionkey).getInt("id");

                        JSONObject subs = new JSONObject();
                        subs.put("id", idSubOption);
                        subs.put("position", suboption.getJSONObject(suboptionkey).getString("position"));
                        subs.put("quantity", suboption.getJSONObject(suboptionkey).getInt("quantity"));

                        templJSonArray.put(subs);
                        templObjet.put("id", idOption);
                        templObjet.put("suboptions", templJSonArray);
                    } catch (JSONException e) {
                    }
                }
                if (templJSonArray.length() > 0)
                    ingredientJSONArray.put(templObjet);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return ingredientJSONArray;
    }


    /**
     * Builds the option map for the product's checked suboptions, walking extras by index. Each
     * suboption is written as an array entry with only id, position and quantity, unlike the keyed
     * objects of cartOptionList.
     */
    public JSONObject optionList(Product product) {
        JSONObject extra = new JSONObject();
        int listCount = product.extraCount();
        for (int c = 0; c < listCount; c++) {
            List<Option> list = product.options(c);
            for (int i = 0; i < list.size(); i++) {
                Option option = list.get(i);

                // A conditioned option is kept only when its respectId is present, not "" or the
                // text "null", and the suboption it refers to is checked within the same extra
                // index c; otherwise the loop skips to the next option.
                if (option.conditioned()) {
                    String respectId = option.respectId();
                    if (respectId != null) {
                        if (!respectId.equals("") && !respectId.equals("null") &&
                                product.isCheckedSubOption(c, respectId)) {

                        } else
                            continue;
                    } else
                        continue;
                }

                List<SubOption> subOptionListTemp = option.subOptions();
                JSONArray subOption = new JSONArray();

                for (int n = 0; n < subOptionListTemp.size(); n++) {
                    SubOption temp = subOptionListTemp.get(n);

                    if (temp.isChecked()) {
                        if (temp.position() == PositionEnum.WHOLE)
                            temp.price();
                        else
                            temp.halfPrice();
                        try {
                            JSONObject sub = new JSONObject();
                            sub.put("id", temp.getId());
                            sub.put("position", temp.position().get());
                            sub.put("quantity", temp.quantity());
                            subOption.put(sub);

                        } catch (JSONException e) {
                        }
                    }
                }

                // Options without any checked suboption leave the result untouched. Each other
                // option has its own entry, keyed as in cartOptionList.
                if (subOption.length() > 0) {
                    try {
                        JSONObject item = new JSONObject();
                        item.put("id", option.getId());
                        item.put("suboptions", subOption);
                        extra.put("id:" + option.getId(), item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return extra;
    }


    /**
     * For the openpay, openpay_mastercard and wow_rewards gateways the payment data is wrapped as
     * {"data": {...}}. For any other gateway this returns "{}", while paymentData would return the
     * unwrapped fields. For gateway "cash" with total 100, paymentData gives {"cash":100} but this
     * gives {}.
     */
    public String paymentDataForPlaceCart(PayMethods paymentInfo, double total, String deviceSessionId, boolean clean) {
        JSONObject jsonObject = paymentDataJson(paymentInfo, total, deviceSessionId, clean);

        if (paymentInfo.gateway().equalsIgnoreCase("openpay") ||
                paymentInfo.gateway().equalsIgnoreCase("openpay_mastercard")
                || paymentInfo.gateway().equalsIgnoreCase("wow_rewards")) {
            try {
                JSONObject data = new JSONObject();
                data.put("data", jsonObject);

                return data.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonObject.toString();
            }
        }

        return new JSONObject().toString();
    }

    public String paymentData(PayMethods paymentInfo, double total, String deviceSessionId, boolean clean) {
        return paymentDataJson(paymentInfo, total, deviceSessionId, clean).toString();
    }

    /**
     * Gateway names are compared ignoring case. Openpay variants get the card id, the device
     * session id and the stored CVV as externalcardid. wow_rewards gets the branch and brand of
     * the session cart's business and the user's email. Any other gateway gets one field named
     * after the gateway holding the total.
     */
    public JSONObject paymentDataJson(PayMethods paymentInfo, double total, String deviceSessionId, boolean clean) {
        JSONObject jsonData = new JSONObject();
        try {

            if (paymentInfo.gateway().equalsIgnoreCase("openpay") ||
                    paymentInfo.gateway().equalsIgnoreCase("openpay_mastercard")) {

                // When Config.IS_ONLINECART and clean are both true, the card comes from the cart
                // field, so that field must be set; otherwise the session's selected card is used.
                jsonData.put("card_id", Config.IS_ONLINECART && clean == true ? cart.cardIdSelected() :
                        Session.getInstance().selectedCard());
                jsonData.put("device_session_id", deviceSessionId);

                jsonData.put("externalcardid", Session.getInstance().cvvCard());

            } else if (paymentInfo.gateway().equalsIgnoreCase("wow_rewards")) {
                jsonData.put("branch_id", Session.getInstance().cart().business().integrationId());
                jsonData.put("brand_id", Session.getInstance().cart().business().brandId());
                jsonData.put("email", AppInfo.getInstance().user().email());

            } else {
                jsonData.put(paymentInfo.gateway(), total);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    public boolean orderMomentIsExpired() {
        return orderMomentIsExpired(null);
    }

    /**
     * With no order moment stored the order is treated as not expired. Without a business, the
     * moment expires when it falls before now plus PRE_ORDER_MINUTES_DELAY minutes: with a
     * 30-minute delay at 12:00, a moment of 12:20 is before 12:30 and counts as expired. With a
     * business, the moment is compared to its pickup time for pickup orders and to its delivery
     * time for every other order type.
     */
    public boolean orderMomentIsExpired(Business business) {
        Calendar calendar = AppInfo.getInstance().getOrderMoment();
        if (calendar == null)
            return false;

        if (business == null) {
            Calendar calendarPreOrder = Calendar.getInstance();
            calendarPreOrder.add(Calendar.MINUTE, Config.PRE_ORDER_MINUTES_DELAY);
            return calendar.before(calendarPreOrder);
        }

        if (Session.getInstance().orderType() == OrderType.PICKUP) {
            Calendar calendarBusiness = business.pickupTimeCalendar();
            return (calendar.before(calendarBusiness));
        }

        Calendar calendarBusiness = business.deliveryTimeCalendar();
        return (calendar.before(calendarBusiness));
    }
}
