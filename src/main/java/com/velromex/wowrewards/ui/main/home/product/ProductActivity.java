/*
 * Shows one product so the user can add it to the cart or update the cart line it came from. The
 * product and business are read from the Session singleton. ProductViewModel exposes LiveData for
 * the product, quantity, total, add-to-cart availability and two dialog messages, and each one
 * drives a view-updating method here. Option taps return through
 * OptionView.SubOptionClickListener, which makes the view model recalculate the price and re-check
 * availability; a successful save arrives through OnAddProductListener. onStop stores a stop time
 * in the session, and onStart restarts the app through SplashActivity when too much time has
 * passed since then.
 */
package com.velromex.wowrewards.ui.main.home.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.manager.ProductManager;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Indices;
import com.velromex.wowrewards.models.Offer;
import com.velromex.wowrewards.models.Option;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.ui.main.MainBaseActivity;
import com.velromex.wowrewards.ui.main.home.TermsDialogFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.product.extras.ExtrasView;
import com.velromex.wowrewards.ui.main.home.product.extras.OptionView;
import com.velromex.wowrewards.ui.signin.PhoneSigninActivity;
import com.velromex.wowrewards.ui.signin.PopupAlertGuestDialog;
import com.velromex.wowrewards.ui.splash.SplashActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickImageButton;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends MainBaseActivity implements OptionView.SubOptionClickListener, ProductViewModel.OnAddProductListener {
    private ProductViewModel viewModel;

    private TextView textProductName, textDescription, textPrice, textTotalAmount, textButtonAddToCart, textCount, textProductOffer;
    private LinearLayout containerOptions, containerDescription;
    private ImageView buttonMinus, buttonPlus, imageProduct;
    private RelativeLayout buttonAddToCart;
    private EditText inputInstructions;
    /**
     * Guards against stacking limit dialogs: set when one is shown and cleared only when its OK
     * button dismisses it.
     */
    private boolean isShowingAlertLimit = false;
    private View containerProductCount, containerSpecialInstructions, containerProductOffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Session state is loaded before any view or observer reads Session.product() or
        // Session.business().
        Session.getInstance().load();
        setContentView(R.layout.activity_product);
        declareViews();

        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        observeViewModel();
        // Runs after the observers are attached; on a business mismatch it prompts the user to
        // either leave or clear the stored cart.
        verifyIfShouldClearCart();
        // Must follow declareViews because it restyles the add button and total label found there.
        validateIfVipsPlus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen name is the PRODUCT prefix followed by the product name after
        // Utils.clearName.
        EventsImpl.getInstance().screenView(
                Events.ScreenView.PRODUCT.screenName + Utils.clearName(Session.getInstance().product().getName()),
                this.getClass().getSimpleName()
        );
    }

    private void declareViews() {
        ClickImageButton
                buttonClose = findViewById(R.id.btn_close),
                buttonShare = findViewById(R.id.btn_share);
        buttonMinus = findViewById(R.id.btn_minus);
        buttonPlus = findViewById(R.id.btn_plus);
        buttonAddToCart = findViewById(R.id.btn_add_to_cart);
        imageProduct = findViewById(R.id.img_logo);
        textProductName = findViewById(R.id.lbl_product_name);
        textDescription = findViewById(R.id.lbl_description);
        textPrice = findViewById(R.id.lbl_price);
        textTotalAmount = findViewById(R.id.lbl_total_price);
        textButtonAddToCart = findViewById(R.id.lbl_btn_add_to_cart);
        textCount = findViewById(R.id.lbl_count);
        inputInstructions = findViewById(R.id.txt_special_instructions);
        containerOptions = findViewById(R.id.option_container);
        containerProductCount = findViewById(R.id.container_product_count);
        containerSpecialInstructions = findViewById(R.id.container_special_instructions);
        containerDescription = findViewById(R.id.container_description);
        containerProductOffer = findViewById(R.id.container_product_offer);
        textProductOffer = findViewById(R.id.txt_product_offer);


        buttonClose.setOnClickListener(view -> closeActivity());
        buttonShare.setOnClickListener(view -> share());
        // The typed special instructions go with the request; this activity is passed both as the
        // context and as the OnAddProductListener for the save result.
        buttonAddToCart.setOnClickListener(view ->
                viewModel.addToCart(inputInstructions.getText().toString(), this, this));
        // Minus and plus send a delta of -1 or +1 to the view model, which posts the new quantity
        // back through setQuantity.
        buttonMinus.setOnClickListener(view -> viewModel.updateCount(-1));
        buttonPlus.setOnClickListener(view -> viewModel.updateCount(1));
        containerProductOffer.setOnClickListener(view -> showProductOfferTerms());
    }

    private void observeViewModel() {
        viewModel.getProduct().observe(this, this::setProduct);
        viewModel.getQuantity().observe(this, this::setQuantity);
        viewModel.getTotalAmount().observe(this, this::setTotalAmount);
        viewModel.canAddToCart().observe(this, this::updateButtonAdd);
        viewModel.handleAddressChangedAlert().observe(this, this::onAddressChanged);
        viewModel.handleShowSimpleDialog().observe(this, this::onShowSimpleDialog);
    }

    private void setProduct(Product product) {
        // In add mode only the button text changes; in update mode the saved note and count are
        // also put back into the inputs.
        if (viewModel.getActionType() == Product.ACTION_ADD) {
            textButtonAddToCart.setText(LangUtils.getInstance().getString(R.string.lbl_add_to_cart));
        } else {
            textButtonAddToCart.setText(LangUtils.getInstance().getString(R.string.lbl_update_to_cart));

            inputInstructions.setText(product.note());
            textCount.setText(String.valueOf(product.productCount()));
        }

        textProductName.setText(product.getName());
        textDescription.setText(product.description());

        if (StringUtils.isBlank(product.description())) {
            containerDescription.setVisibility(View.GONE);
        } else {
            containerDescription.setVisibility(View.VISIBLE);
        }

        textPrice.setText(Utils.formatPrice(product.price()));
        // Count controls are hidden only for an unavailable product in add mode, so editing an
        // existing cart line keeps them.
        if (!ProductManager.getInstance().isAvailable(product) && viewModel.getActionType() == Product.ACTION_ADD)
            containerProductCount.setVisibility(View.GONE);
        if (product.logo() != null && !product.logo().isEmpty()) {
            Glide.with(this).load(product.logo()).into(imageProduct);
        }

        if(product.inOffer()){
            containerProductOffer.setVisibility(View.VISIBLE);
            // offerRate is formatted as a percentage when offerType is Offer.PERCENT and as a
            // price otherwise, then inserted into the discount label.
            String amount = product.offerType() ==  Offer.PERCENT ? Utils.formatPercentage(product.offerRate()) : Utils.formatPrice(product.offerRate());
            textProductOffer.setText(getString(R.string.lbl_product_discount, amount));
        }else{
            containerProductOffer.setVisibility(View.GONE);
        }

        // Special instructions are shown only when the brand enables special notes
        Business business = Session.getInstance().business();
        boolean isEnableSpecialNotes = AppInfo.getInstance().brandIsEnableSpecialNotes(business.brandId());

        if (isEnableSpecialNotes) {
            containerSpecialInstructions.setVisibility(View.VISIBLE);
        } else {
            containerSpecialInstructions.setVisibility(View.GONE);
        }

        // A new ExtrasView fills containerOptions on each call, which is why onRefreshAll empties
        // the container before calling this method again.
        ExtrasView extrasView = new ExtrasView(containerOptions, this, this);
        extrasView.setProduct(product);
    }

    private void setQuantity(Integer quantity) {
        textCount.setText(String.valueOf(quantity));

        // A quantity of 1 greys out minus; any other quantity uses the VIPS colour when a VIPS
        // check-in is active and the primary colour otherwise.
        if (quantity == 1) {
            buttonMinus.setColorFilter(ContextCompat.getColor(this, R.color.grey));
        } else {
            if(Session.getInstance().isCheckInVipsActive()){
                buttonMinus.setColorFilter(ContextCompat.getColor(this, R.color.vips_plus_color));
            }else {
                buttonMinus.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }

        Product product = Session.getInstance().product();
        boolean isAdd = viewModel.getActionType() == Product.ACTION_ADD && true;
        // ProductManager decides whether one more unit is allowed, given the current quantity and
        // whether this is a new add. If it is allowed, plus uses the same colour choice as minus;
        // if not, plus is greyed.
        if (ProductManager.getInstance().canIncrease(product, quantity, isAdd))
            if(Session.getInstance().isCheckInVipsActive()){
                buttonPlus.setColorFilter(ContextCompat.getColor(this, R.color.vips_plus_color));
            }else {
                buttonPlus.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        else
            buttonPlus.setColorFilter(ContextCompat.getColor(this, R.color.grey));
    }

    private void setTotalAmount(Double totalAmount) {
        textTotalAmount.setText(Utils.formatPrice(totalAmount.doubleValue()));

        List<Product> products = new ArrayList<>();
        products.add(Session.getInstance().product());
        // Each new total also sends a viewItem analytics event for the session product, so
        // recalculations from option taps or count changes report again.
        EventsImpl.getInstance().viewItem(Utils.formatPrice(totalAmount), products);
    }

    private void updateButtonAdd(boolean canAdd) {
        // For restaurant orders the button is hidden whatever canAdd says; otherwise canAdd
        // enables or disables it.
        if (Session.getInstance().orderType() == OrderType.RESTAURANT) {
            buttonAddToCart.setVisibility(View.GONE);
        } else {
            if (canAdd) {
                buttonAddToCart.setEnabled(true);
                buttonAddToCart.setClickable(true);
            } else {
                buttonAddToCart.setEnabled(false);
                buttonAddToCart.setClickable(false);

                Product product = Session.getInstance().product();
                // The sold-out label replaces the button text only when the product itself is
                // unavailable; for other reasons the button is just disabled.
                if (!ProductManager.getInstance().isAvailable(product)) {
                    textButtonAddToCart.setText(getText(R.string.sold_out));
                }
            }
        }
    }

    private void share() {
        Business business = Session.getInstance().business();
        Product product = Session.getInstance().product();
        // The shared text is only the product link built from the business and product ids.
        String
                link = Url.getProductShareLink(business.getId(), product.getId()),
                message = link;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        // The send intent is started directly, without wrapping it in a chooser.
        startActivity(sendIntent);
    }

    private void showAlertLimit(Option option) {
        if (!isShowingAlertLimit) {
            String
                    messageAlert = "",
                    okDialog = LangUtils.getInstance().getString(R.string.lbl_ok);

            // The message reads "only choose max N option" for a max of 1 and uses the plural word
            // for larger values, e.g. max 3 gives the plural form with 3. For a max below 1 the
            // message stays empty.
            if (option.max() == 1) {
                messageAlert = LangUtils.getInstance().getString(R.string.only_choose_max) + " " + option.max() + " " + LangUtils.getInstance().getString(R.string.option);
            } else {
                if (option.max() > 1) {
                    messageAlert = LangUtils.getInstance().getString(R.string.only_choose_max) + " " + option.max() + " " + LangUtils.getInstance().getString(R.string.options);
                }
            }

            DialogUtils.INSTANCE.showOptionsProductsCarDialog(ProductActivity.this, messageAlert, (v, dialog) -> {
                dialog.dismiss();
                isShowingAlertLimit = false;
            });

            isShowingAlertLimit = true;
        }
    }

    private void verifyIfShouldClearCart() {
        // Skipped entirely when Config.IS_ONLINECART is set.
        if (Config.IS_ONLINECART) //online no need validate this
            return;

        Business
                businessCart = Session.getInstance().cart().business(),
                businessProduct = Session.getInstance().business();
        // Nothing to compare when either the cart or the session has no business, and nothing to
        // clear when both ids match.
        if (businessCart == null || businessProduct == null) {
            return;
        }

        if (businessProduct.getId() == businessCart.getId()) {
            return;
        }

        DialogUtils.INSTANCE.showTwoButtonDialog(ProductActivity.this, null, LangUtils.getInstance().getString(R.string.lbl_your_previous_cart_will_be_cleaned),
                LangUtils.getInstance().getString(R.string.lbl_cancel), LangUtils.getInstance().getString(R.string.lbl_continue)

                , (v, dialog) -> {
                    // Cancel leaves the cart unchanged and closes this screen.
                    dialog.dismiss();
                    finish();
                }, (v, dialog) -> {
                    // Continue clears the cart's business, its product list and the session
                    // delivery data, then keeps this screen open.
                    dialog.dismiss();
                    Session.getInstance().cart().removeBusiness();
                    Session.getInstance().cart().removeProductList();
                    Session.getInstance().removeDelivery();
                });
    }

    //region OptionView.SubOptionClickListener
    @Override
    public void onRefreshAll() {
        // The old option views are removed so that setProduct can rebuild them from the current
        // session product.
        containerOptions.removeAllViews();
        Product product = Session.getInstance().product();
        setProduct(product);
    }

    @Override
    public void onClickSubOption(Indices indices) {
        // The price is recalculated before the add check is re-run, so that check sees the updated
        // selection.
        viewModel.calculatePrice();
        viewModel.verifyIfCanAddToCart();
    }

    @Override
    public void onShowAlertLimited(Option optionClickListener) {
        showAlertLimit(optionClickListener);
    }
    //endregion

    //region OnAddProductListener
    @Override
    public void onSaveSuccess() {
        // The keyboard is hidden at once. After a 1000 ms delay on this thread's Handler, the
        // progress dialog is dismissed, RESULT_OK is set and the screen closes.
        Utils.hideKeyboard(ProductActivity.this);
        new Handler().postDelayed(() -> {
            Utils.dismissProgress();
            setResult(RESULT_OK);
            closeActivity();
        }, 1000);
    }
    //endregion

    private void closeActivity() {
        // BusinessActivity is opened before finishing unless the session page is BUSINESS_INFO or
        // CHECKOUT.
        if (Session.getInstance().page() != Consts.Page.BUSINESS_INFO && Session.getInstance().page() != Consts.Page.CHECKOUT) {
            startActivity(new Intent(ProductActivity.this, BusinessActivity.class));
        }

        finish();
    }

    //region app refresh
    @Override
    public void onStart() {
        super.onStart();

        long currentTime = DateUtils.currentTime();

        // A stop time of 0 means none is recorded. Otherwise, if the current time minus the stored
        // stop time is over 900 (e.g. stopTime 1000 and now 2000 gives 1000), the stop time is
        // reset, SplashActivity is started, this activity is finished and the process exits. In
        // every other case the stop time is just reset.
        if (Session.getInstance().stopTime() > 0 && (currentTime - Session.getInstance().stopTime() > 900L)) {
            Session.getInstance().setStopTime(0);
            startActivity(new Intent(ProductActivity.this, SplashActivity.class));
            finish();
            Runtime.getRuntime().exit(0);
        } else {
            Session.getInstance().setStopTime(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        long currentTime = DateUtils.currentTime();
        // The stop time stored here is what onStart compares against on the next start.
        Session.getInstance().setStopTime(currentTime);
    }
    //endregion

    @Override
    public void onShowAlertGuest() {
        // Logging in from the guest alert opens phone sign-in and finishes this screen. The
        // callback returns null because its interface expects a return value.
        new PopupAlertGuestDialog(() -> {
            goLogin();
            return null;
        }).show(getSupportFragmentManager(), "PopupAlertGuestDialog");
    }


    private void onAddressChanged(@NonNull String message) {
        DialogUtils
                .INSTANCE
                .showOneButtonDialog(this, null, message, getResources().getString(R.string.lbl_ok), (v, dialog) -> {
                    dialog.dismiss();
                    restartApp();
                });
    }

    private void onShowSimpleDialog(@NonNull String message) {
        DialogUtils.INSTANCE.showSimpleMessage(this, message, null);
    }

    public void goLogin() {
        Intent intent = new Intent(ProductActivity.this, PhoneSigninActivity.class);
        startActivity(intent);
        finish();
    }

    private void showProductOfferTerms(){
        Product product = Session.getInstance().product();

        // The terms dialog opens only when the product has offer terms or an offer image;
        // otherwise tapping the offer banner does nothing.
        if(product != null && (StringUtils.isNotBlank(product.offerTerms()) || StringUtils.isNotBlank(product.offerImage()))){
            Banner banner = new Banner();
            banner.setTitle(getString(R.string.terms_and_conditions));
            banner.setTerms(product.offerTerms());
            banner.setImageDetail(product.offerImage());

            final TermsDialogFragment termsDialog = new TermsDialogFragment(banner);
            termsDialog.show(getSupportFragmentManager(), termsDialog.getTag());
        }
    }

    private void validateIfVipsPlus(){
        // With an active VIPS check-in the add button uses the VIPS background and white text;
        // otherwise it uses the default background and dark primary text.
        if(Session.getInstance().isCheckInVipsActive()){
            buttonAddToCart.setBackgroundResource(R.drawable.btn_vips);
            textButtonAddToCart.setTextColor(ContextCompat.getColor(App.context(),R.color.white));
            textTotalAmount.setTextColor(ContextCompat.getColor(App.context(),R.color.white));
        }else{
            buttonAddToCart.setBackgroundResource(R.drawable.btn_wow);
            textButtonAddToCart.setTextColor(ContextCompat.getColor(App.context(),R.color.colorPrimaryDark));
            textTotalAmount.setTextColor(ContextCompat.getColor(App.context(),R.color.colorPrimaryDark));
        }
    }
}
