/*
 * Runs the product detail screen: it reads the product and whether it is being added or edited
 * from the shared Session, and exposes quantity, total price, add-button state and error messages
 * as LiveData. The constructor seeds quantity and price. updateCount, calculatePrice and
 * verifyIfCanAddToCart then keep those values in step as the user changes quantity or extras.
 * addToCart either writes the product into the local cart or sends it through CartsManager,
 * depending on Config.IS_ONLINECART. Both paths end in goSuccess, which records an add-to-cart
 * event and calls the listener. Price and validity are always recomputed from
 * Session.getInstance().product(), not from productState.
 */
package com.velromex.wowrewards.ui.main.home.product;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.helper.OrderHelper;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.models.Extra;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.PositionEnum;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.models.SubOption;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.CartUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProductViewModel extends ViewModel {
    private final MutableLiveData<Product> productState = new MutableLiveData<>();
    /**
     * Starts at 1, so a newly added product begins with one unit; updateCount never lets it go
     * below 1.
     */
    private final MutableLiveData<Integer> quantityState = new MutableLiveData<>(1);
    private final MutableLiveData<Double> totalAmount = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canAddToCart = new MutableLiveData<>();

    private final MutableLiveData<String> handleAddressChangedAlert = new MutableLiveData<>();
    private final MutableLiveData<String> handleShowSimpleDialog= new MutableLiveData<>();

    /**
     * Fixed for the life of this ViewModel: ACTION_ADD allows stock checks to block adding, while
     * ACTION_EDIT replaces an existing cart line and fires cart events on each quantity change.
     */
    private final int actionType;

    /**
     * The product and action type must already be stored in Session before this runs; the edit
     * path reads the saved count instead of the default 1.
     */
    public ProductViewModel() {
        Product product = Session.getInstance().product();
        actionType = Session.getInstance().productActionType();

        productState.postValue(product);
        if (actionType == Product.ACTION_EDIT) {
            quantityState.setValue(product.productCount());
        } else product.updateIngredients();
        calculatePrice();
        verifyIfCanAddToCart();
    }

    public LiveData<Double> getTotalAmount() {
        return totalAmount;
    }

    public LiveData<Boolean> canAddToCart() {
        return canAddToCart;
    }

    public LiveData<Product> getProduct() {
        return productState;
    }

    public LiveData<Integer> getQuantity() {
        return quantityState;
    }

    public LiveData<String> handleAddressChangedAlert() {
        return handleAddressChangedAlert;
    }

    public LiveData<String> handleShowSimpleDialog() {
        return handleShowSimpleDialog;
    }

    public int getActionType() {
        return actionType;
    }

    public void calculatePrice() {
        // Reads the current quantity, so a value just posted by updateCount may not be seen yet;
        // updateCount passes its new count directly instead.
        int count = quantityState.getValue();

        calculatePrice(count);
    }

    // calculo de precio por cantidad
    private void calculatePrice(int count) {
        Product product = Session.getInstance().product();
        // Unit price plus extras, times quantity: price 10, extras 7, count 2 gives (10 + 7) * 2 =
        // 34.
        double priceCalculated = (product.price() + getExtrasAmount()) * count;
        totalAmount.postValue(priceCalculated);
    }

    // calculo de precio por extras
    private double getExtrasAmount() {
        double amount = 0d;
        Product product = Session.getInstance().product();
        List<Extra> extras = product.extras();

        for (Extra extra : extras) {
            List<Option> options = extra.options();
            for (Option option : options) {
                if (option.conditioned()) {
                    String conditionId = option.respectId();
                    // A conditioned option with a blank condition id is skipped outright and never
                    // priced.
                    if (StringUtils.isBlank(conditionId)) continue;
                    if (!product.isCheckedSubOption(extras.indexOf(extra), conditionId)) {
                        product.checkSubOptions(
                                extras.indexOf(extra),
                                options.indexOf(option),
                                false
                        );
                        continue;
                    }
                }
                List<SubOption> subOptions = option.subOptions();
                for (SubOption subOption : subOptions) {
                    if (subOption.isChecked()) {
                        double price = (
                                subOption.position() == PositionEnum.WHOLE ?
                                subOption.price() :
                                subOption.halfPrice()
                        );
                        double priceSubOption = subOption.quantity() * price;
                        amount += priceSubOption;
                    }
                }
            }
        }
        return amount;
    }


    /**
     * Value is the step, negative to decrease. Decreasing from 1 is ignored. Increasing is allowed
     * only when ProductManager.canIncrease accepts the current count; its last argument is true
     * only when adding a new product. For example, count 3 with value -1 becomes 2, then the price
     * and the add flag are recomputed for 2.
     */
    public void updateCount(int value) {
        Product product = Session.getInstance().product();
        int count = quantityState.getValue();
        if (value < 0) {
            if (count == 1) return;
        } else if (!ProductManager.getInstance().canIncrease(
                product,
                count,
                actionType == Product.ACTION_ADD
        )) return;
        count = count + value;
        quantityState.postValue(count);
        calculatePrice(count);
        verifyIfCanAddToCart();

        List<Product> products = new ArrayList<>();
        products.add(product);
        // When editing, the change goes straight onto the product's quantity. The amount is the
        // full line total at the new count, sent as a remove event when decreasing and an add
        // event when increasing.
        if (actionType == Product.ACTION_EDIT) {
            product.setQuantity(count);
            String amount = String.valueOf((product.price() + getExtrasAmount()) * count);
            if (value < 0) {
                setEventRemoveFromCart(amount, products);
            } else {
                setEventAddToCart(amount, products);
            }
        }
    }

    public void verifyIfCanAddToCart() {
        canAddToCart.postValue(isAddEnable());
    }

    /**
     * Used both for the button state and as a final check in addToCart. When adding, an
     * unavailable product is blocked; when editing, availability is not checked. A product without
     * extras always passes. Otherwise every option with min above 0 needs enough selections.
     * Options with limitSubOptionsByMax count units rather than checked rows: two checked rows of
     * quantity 3 count as 2 without the flag and 6 with it.
     */
    public boolean isAddEnable() {
        Product product = Session.getInstance().product();
        if (
                !ProductManager.getInstance().isAvailable(product) &&
                actionType == Product.ACTION_ADD
        ) return false;
        if (!product.isExtras()) return true;

        List<Extra> extras = product.extras();
        for (Extra extra : extras) {
            List<Option> options = extra.options();
            for (Option option : options) {
                if (option.conditioned()) {
                    String conditionId = option.respectId();
                    // Conditioned options are handled the same way as in getExtrasAmount, so an
                    // option whose condition is unmet never blocks adding.
                    if (StringUtils.isBlank(conditionId)) continue;
                    if (!product.isCheckedSubOption(extras.indexOf(extra), conditionId)) {
                        product.checkSubOptions(
                                extras.indexOf(extra),
                                options.indexOf(option),
                                false
                        );
                        continue;
                    }
                }
                int min = option.min();
                if (min == 0) continue;

                int countSelected = 0;
                List<SubOption> subOptions = option.subOptions();
                for (SubOption subOption : subOptions) {
                    if (subOption.isChecked()) {
                        if (!option.limitSubOptionsByMax()) {
                            countSelected++;
                        } else countSelected += subOption.quantity();
                    }
                }
                if (countSelected < min) return false;
            }
        }

        return true;
    }


    /**
     * Guests get an alert and nothing is added. After that, ProductManager.canAddToCart and
     * isAddEnable must both pass before any progress dialog is shown.
     */
    public void addToCart(String note, OnAddProductListener listener, Activity activity) {
        if (Session.getInstance().isGuest()){
            listener.onShowAlertGuest();
            return;
        }

        int count = quantityState.getValue();
        Product product = Session.getInstance().product();
        if (!ProductManager.getInstance().canAddToCart(
                product,
                count,
                actionType == Product.ACTION_ADD
        ) || !isAddEnable()) return;

        Utils.tapEffect();
        Utils.showProgress(activity);

        // When the cart is still empty, the stored delivery is cleared if the business is open or
        // the user is not on the business-info or checkout page.
        if (
                Session.getInstance().cart().productList().isEmpty() &&
                        (Session.getInstance().business().isOpen() ||
                                (Session.getInstance().page() != Consts.Page.BUSINESS_INFO &&
                                        Session.getInstance().page() != Consts.Page.CHECKOUT)
                        )
        ) {
            Session.getInstance().removeDelivery();
        }

        // Local cart path: goSuccess runs first. Then the cart takes the current business, and the
        // product is appended when adding or replaces the entry at Session.productIndex() when
        // editing.
        if (!Config.IS_ONLINECART) {
            goSuccess(note, count, listener);
            Session.getInstance().cart().setBusiness(Session.getInstance().business());
            if (actionType == Product.ACTION_ADD) {
                Session.getInstance().cart().addProduct(Session.getInstance().product());
            } else {
                Session.getInstance().cart().productList().set(
                        Session.getInstance().productIndex(),
                        Session.getInstance().product()
                );
            }
        } else {
            sendAddCartLive(note, new CartsHelper.AddProductToCartListener() {
                @Override
                public void onSuccess() {
                    Utils.dismissProgress();
                    goSuccess(note, count, listener);
                }

                @Override
                public void onAddressChanged(String message) {
                    Utils.dismissProgress();
                    handleAddressChangedAlert.postValue(CartUtils.parseError(message));
                }

                @Override
                public void onFailed(String message) {
                    Utils.dismissProgress();
                    handleShowSimpleDialog.postValue(CartUtils.parseError(message));
                }
            });
        }
    }

    /**
     * Writes the final count and note onto the Session product before the event is built, so the
     * event and the listener see the saved values. The event amount is the current totalAmount.
     */
    public void goSuccess(String note, int count, OnAddProductListener listener) {
        Session.getInstance().product().setProductCount(count);
        Session.getInstance().product().setNote(note);
        List<Product> products = new ArrayList<>();
        products.add(Session.getInstance().product());
        setEventAddToCart(totalAmount.getValue() + "", products);
        listener.onSaveSuccess();
    }

    /**
     * Sends the product's JSON together with the action type, current total, quantity and note, so
     * the server can add a new line or update the edited one.
     */
    public void sendAddCartLive(String note, CartsHelper.AddProductToCartListener listener) {
        JSONObject product = Session.getInstance().product().sendCartProduct();
        CartsManager.getInstance().sendCartProduct(
                Session.getInstance().product(),
                product,
                actionType,
                totalAmount.getValue(),
                quantityState.getValue(),
                note,
                listener
        );
    }

    /**
     * Sends the analytics event at once if a user aggregator id is already stored. Otherwise it
     * fetches the id for the logged-in user, saves it, and then sends. A fetch failure posts the
     * raw message to the simple-dialog LiveData, and no event is sent.
     */
    public void setEventAddToCart(String amount, List<Product> products) {
        if (!Session.getInstance().showUserAgregatorId().equals("") &&
                !Session.getInstance().showUserAgregatorId().isEmpty() &&
                Session.getInstance().showUserAgregatorId() != null) {
            EventsImpl.getInstance().addToCart(amount, products);
        } else {
            OrderHelper.getInstance().getUserAggregatorId(
                    AppInfo.getInstance().user().getId(),
                    new OrderHelper.UserAggregatorListener() {
                        @Override
                        public void onSuccess(UserAggregatorId userAggregatorId) {
                            Session.getInstance().saveUserAgregatorId(
                                    userAggregatorId.userAggregatorId()
                            );
                            EventsImpl.getInstance().addToCart(amount, products);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            handleShowSimpleDialog.postValue(message);
                        }
                    }
            );
        }
    }

    /**
     * Same flow as setEventAddToCart, but it records a removal. updateCount uses it when an edited
     * product's quantity goes down.
     */
    public void setEventRemoveFromCart(String amount, List<Product> products) {
        if (!Session.getInstance().showUserAgregatorId().equals("") &&
                !Session.getInstance().showUserAgregatorId().isEmpty() &&
                Session.getInstance().showUserAgregatorId() != null) {
            EventsImpl.getInstance().removeFromCart(amount, products);
        } else {
            OrderHelper.getInstance().getUserAggregatorId(
                    AppInfo.getInstance().user().getId(),
                    new OrderHelper.UserAggregatorListener() {
                        @Override
                        public void onSuccess(UserAggregatorId userAggregatorId) {
                            Session.getInstance().saveUserAgregatorId(
                                    userAggregatorId.userAggregatorId()
                            );
                            EventsImpl.getInstance().removeFromCart(amount, products);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            handleShowSimpleDialog.postValue(message);
                        }
                    }
            );
        }
    }

    /**
     * Implemented by the screen: onSaveSuccess after a successful add or edit, onShowAlertGuest
     * when a guest tries to add.
     */
    public interface OnAddProductListener {
        void onSaveSuccess();
        void onShowAlertGuest();
    }

}
