/*
 * Screen for choosing the delivery address and the order type. When created, loadAddressList may
 * jump straight to home if an address is already selected and no address flow is pending;
 * otherwise the list is filled from AddressManager into an AddressAdapter whose taps come back
 * through onClickedItem. onResume either refetches the list, when the session's address-button
 * flag is set, or only redraws through updateUI. Picking another address runs showAlert (cart
 * warning), then selectAddress (marks it default on the server), then onClickBtnContinue, which
 * calls updateOrderOption and navigates to checkout or home. The Session, AppInfo and
 * AddressManager singletons hold the state these steps read and write.
 */
package com.velromex.wowrewards.ui.main.home.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.events.Events;
import com.velromex.wowrewards.events.EventsImpl;
import com.velromex.wowrewards.helper.AddressHelper;
import com.velromex.wowrewards.helper.CartsHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.ItemActionClickListener;
import com.velromex.wowrewards.manager.AddressManager;
import com.velromex.wowrewards.manager.CartsManager;
import com.velromex.wowrewards.manager.LayoutManager;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.models.CartActive;
import com.velromex.wowrewards.ui.address.AddressActivity;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.home.checkout.CheckoutActivity;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DialogUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressFragment extends BaseFragment implements View.OnClickListener, ItemActionClickListener {
    /**
     * Request code that lets onActivityResult recognise the add-address result.
     */
    private static final int INTENT_ADD_ADDRESS = 12;
    private RecyclerView addressListView;

    private ClickButton btnDelivery;
    private ClickButton btnPickup;
    private View btnContinue;
    private WowHeader wowHeader;

    AddressAdapter m_adapter;
    /**
     * Replaced by the manager's list in onCreateView, updateUI and updateAddressList, and used to
     * look up addresses by adapter position.
     */
    List<AddressInfo> m_addressList = new ArrayList<>();
    /**
     * Index the user tapped, kept until selectAddress sends it and stores it in AddressManager on
     * success.
     */
    int m_selAddress = 0;

    /**
     * Static, so it is held by the class rather than one fragment instance; onActivityResult sets
     * it and the runnable posted in updateUI consumes it.
     */
    private static boolean onResultAddOk;

    public static AddressFragment newInstance() {

        return new AddressFragment();
    }

    //# Fragment Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCurFragment(this);

        View v = inflater.inflate(R.layout.fragment_address, container, false);


        // Runs before the views are found; it may switch to the home fragment, but view creation
        // still goes on.
        loadAddressList();
        hideTabBar();
        wowHeader = v.findViewById(R.id.wow_header);
        // The header's left button uses the same close logic as onNavigateBack.
        wowHeader.setOnClickLeftListener(this::onClickBtnClose);
        // Views

        btnDelivery = v.findViewById(R.id.btn_delivery);
        btnPickup = v.findViewById(R.id.btn_pickup);

        // Address list
        m_addressList = AddressManager.getInstance().addressList();
        // The adapter copies this list, so it must be refreshed through update(List) when the
        // manager's list changes.
        addressListView = v.findViewById(R.id.address_list_view);
        addressListView.setLayoutManager(new LinearLayoutManager(activity));
        m_adapter = new AddressAdapter(m_addressList, this);
        addressListView.setAdapter(m_adapter);
        btnContinue = v.findViewById(R.id.btn_continue);

        // Add listeners

        btnDelivery.setOnClickListener(this);
        btnPickup.setOnClickListener(this);
        btnContinue.setOnClickListener(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventsImpl.getInstance().screenView(Events.ScreenView.MY_DIRECTIONS.screenName, getClass().getSimpleName());
        hideCart();

        // The refetch branch: the spinner is skipped once if the session asked for that, and that
        // request flag is cleared at once.
        if (Session.getInstance().isClickedAddressButton()) {
            Session.getInstance().setShowAddressPage(false);
            if (Session.getInstance().isHideLoadingOnAddressFragment()) {
                Session.getInstance().setHideLoadingOnAddressFragment(false);
            } else {
                Utils.showProgress(activity);
            }
            AddressManager.getInstance().fetchAddressList(new BaseListener() {
                @Override
                public void onSuccess() {
                    // After a successful fetch, redraws and then lets a pending deeplink continue
                    // straight away.
                    Utils.dismissProgress();
                    updateUI();
                    goDeeplink();
                }

                @Override
                public void onFailed(int code, String message) {
                    Utils.dismissProgress();
                    DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), message, null);
                }
            });

            // Cleared right after the request starts, not when it completes, so the next resume
            // takes the plain redraw branch unless the flag is set again.
            Session.getInstance().setIsClickedAddressButton(false);
        } else {
            updateUI();
        }
    }

    private void loadAddressList() {
        // Leaves for home only when there are addresses, one is selected (-1 means none),
        // AppInfo's address flag is off and neither address-button flag is set; the flags are
        // reset before switching.
        if (AddressManager.getInstance().addressList().size() > 0
                && AddressManager.getInstance().getSelectedAddress() != -1
                && !AppInfo.getInstance().isSetAddress()
                && !Session.getInstance().isClickedAddressButton()
                && !Session.getInstance().isClickedAddressButtonFromCheckout()) {
            Session.getInstance().setShowAddressPage(false);
            AppInfo.getInstance().setIsSetAddress(false);
            Session.getInstance().setIsClickedAddressButton(false);
            Session.getInstance().setStartHome(true);
            onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
        }
    }

    /**
     * Redraws everything from the shared state: the adapter list, the header's left button (shown
     * only after AppInfo reports the address set), the continue button and the two order-type
     * toggles.
     */
    private void updateUI() {

        // Update Address

        m_addressList = AddressManager.getInstance().addressList();
        m_adapter.update(m_addressList);
        if(!AppInfo.getInstance().isDoneSetAddress()){
            wowHeader.hideLeftButton();
        }else{
            wowHeader.showLeftButton();
        }

        // Continue is disabled while there are no addresses to pick.
        if (m_addressList.size() == 0) {
            btnContinue.setEnabled(false);
        } else {
            btnContinue.setEnabled(true);
        }

        // Right-to-left layout
        if (LayoutManager.layoutDirection(activity) == View.LAYOUT_DIRECTION_RTL) {
            // In right-to-left layouts Delivery sits on the right, so it gets the right-rounded
            // drawable and Pickup the left one. The active button gets white text on the main
            // background; the inactive one gets border-colour text on the light background.
            if (Session.getInstance().orderType() == OrderType.DELIVERY) {
                btnDelivery.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
                btnDelivery.setBackgroundResource(R.drawable.btn_main_right_round_s);
                btnPickup.setTextColor(ContextCompat.getColor(App.context(), R.color.border));
                btnPickup.setBackgroundResource(R.drawable.btn_light_hint_left_round_s);
            } else {
                btnDelivery.setTextColor(ContextCompat.getColor(App.context(), R.color.border));
                btnDelivery.setBackgroundResource(R.drawable.btn_light_hint_right_round_s);
                btnPickup.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
                btnPickup.setBackgroundResource(R.drawable.btn_main_left_round_s);
            }
        } else {
            // Left-to-right mirror of the branch above: Delivery takes the left-rounded drawable
            // and Pickup the right one.
            if (Session.getInstance().orderType() == OrderType.DELIVERY) {
                btnDelivery.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
                btnDelivery.setBackgroundResource(R.drawable.btn_main_left_round_s);
                btnPickup.setTextColor(ContextCompat.getColor(App.context(), R.color.border));
                btnPickup.setBackgroundResource(R.drawable.btn_light_hint_right_round_s);
            } else {
                btnDelivery.setTextColor(ContextCompat.getColor(App.context(), R.color.border));
                btnDelivery.setBackgroundResource(R.drawable.btn_light_hint_left_round_s);
                btnPickup.setTextColor(ContextCompat.getColor(App.context(), R.color.white));
                btnPickup.setBackgroundResource(R.drawable.btn_main_right_round_s);
            }
        }

        // Posting waits until the list view's queued work has run. The flag is cleared before
        // continuing, so a later updateUI call does not continue again.
        addressListView.post(() -> {
            if(onResultAddOk){
                onResultAddOk=false;
                onClickBtnContinue(); // Address added successfully
            }
        });
    }

    private void goDeeplink() {
        // A positive deeplink business id skips manual confirmation and continues with the
        // selected address.
        if(Session.getInstance().deepBusinessId() > 0){
            onClickBtnContinue();
        }
    }

    /**
     * Refreshes only the list, leaving the header, continue button and toggles as they are.
     */
    @Override
    public void updateAddressList() {
        // Update Address

        m_addressList = AddressManager.getInstance().addressList();
        m_adapter.update(m_addressList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            // Stores the host as MainActivity, which the progress dialogs, intents and UI-thread
            // posting here rely on.
            this.activity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //# Event Listeners
    @Override
    public void onClick(View v) {
        Callback.onClick_ENTER(v);
        try {
            if (v.getId() == R.id.btn_delivery) {
                onClickBtnDelivery();

            } else if (v.getId() == R.id.btn_pickup) {
                onClickBtnPickup();

            } else if (v.getId() == R.id.btn_continue) {
                onClickBtnContinue();

            }
        } finally {
            Callback.onClick_EXIT();
        }
    }

    /**
     * With no selection (-1) the user is told to pick one; otherwise the session's checkout flag
     * decides between checkout and home.
     */
    private void onClickBtnClose() {
        if (AddressManager.getInstance().getSelectedAddress() == -1) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_select_your_address, null);
        } else {
            if (Session.getInstance().isCheckout()) {
                checkout();
            } else {
                home();
            }
        }
    }

    private void onClickBtnDelivery() {
        Session.getInstance().setOrderType(OrderType.DELIVERY);
        updateUI();
    }

    private void onClickBtnPickup() {
        // Pickup taps are ignored unless Config.IS_PICKUP is on.
        if (Config.IS_PICKUP) {
            Session.getInstance().setOrderType(OrderType.PICKUP);
            updateUI();
        }
    }

    private void onClickBtnContinue() {
        // Continuing needs a selected address; it clears AppInfo's address flag and sends the
        // selected index to updateOrderOption.
        if (AddressManager.getInstance().getSelectedAddress() == -1) {
            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), R.string.msg_select_your_address, null);
        } else {
            AppInfo.getInstance().setIsSetAddress(false);
            updateOrderOption(AddressManager.getInstance().getSelectedAddress());
        }
    }

    @Override
    public void onClickedItem(int position, Consts.ActionType action) {

        // ADD clears the session's address fields and waits for a result, so a successful add can
        // continue on its own through onResultAddOk.
        if (action == Consts.ActionType.ADD) {
            Session.getInstance().setActionType(Consts.ActionType.ADD);
            Session.getInstance().settedAddress(false);
            Session.getInstance().setAddressNotes("");
            Session.getInstance().setInternalNumber("");
            startActivityForResult(new Intent(activity, AddressActivity.class), INTENT_ADD_ADDRESS);

        } else if (action == Consts.ActionType.EDIT) {
            // EDIT passes the row's address through Session and starts the activity without a
            // result, so no automatic continue follows.
            Session.getInstance().setAddress(m_addressList.get(position));
            Session.getInstance().setActionType(Consts.ActionType.EDIT);
            Session.getInstance().settedAddress(false);
            startActivity(new Intent(activity, AddressActivity.class));

        } else if (action == Consts.ActionType.REMOVE) {
            removeAddress(position);

        } else if (action == Consts.ActionType.SELECT) {
            // Tapping a different row stores its index and goes through the cart warning; tapping
            // the row already selected acts like close.
            if (AddressManager.getInstance().getSelectedAddress() != position) {
                m_selAddress = position;
                showAlert();
            } else {
                onClickBtnClose();
            }
        }

        // Runs after every action; for ADD, REMOVE and SELECT it redraws before their async
        // results arrive.
        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the add flow raises the flag, which updateUI's posted check later
        // consumes.
        if (requestCode == INTENT_ADD_ADDRESS) {
            if (resultCode == Activity.RESULT_OK) {
                onResultAddOk = true;
            }
        }
    }

    private void checkout() {
        // Switches the underlying fragment to home first, so home is shown beneath checkout.
        onChangeFragment(R.id.fragment_home, Consts.Page.HOME);
        startActivity(new Intent(activity, CheckoutActivity.class));
    }

    private void home() {
        home(false);
    }

    /**
     * Clears the address-page flags, then opens home if the previous page was home or forceHome is
     * set, and account otherwise. The tab changes only when home is forced from another page: with
     * prevPage ACCOUNT and forceHome false the account fragment opens, and with forceHome true
     * home opens and Tab.HOME is selected.
     */
    private void home(boolean forceHome) {
        AppInfo.getInstance().setIsSetAddress(false);
        Session.getInstance().setShowAddressPage(false);
        Session.getInstance().setStartHome(true);

        if (Session.getInstance().prevPage() == Consts.Page.HOME || forceHome) {
            onChangeFragment(R.id.fragment_home, Consts.Page.HOME);

            if (Session.getInstance().prevPage() != Consts.Page.HOME) {
                changeTab(Tab.HOME);
            }

        } else {
            onChangeFragment(R.id.fragment_account, Consts.Page.ACCOUNT);
        }
    }

    //# Request
    private void removeAddress(final int position) {
        // Nothing to remove from an empty list.
        if (m_addressList.size() == 0) return;

        final AddressInfo address = AddressManager.getInstance().addressList().get(position);
        Utils.showProgress(activity);

        AddressHelper.getInstance().deleteAddress(address.getId(), new BaseListener() {
            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                // After a delete the selection is cleared to -1 and the row is removed locally so
                // updateUI shows the change at once; the refetch then reloads the manager's list.
                AddressManager.getInstance().selectAddress(-1);
                AddressManager.getInstance().addressList().remove(position);
                fetchAddressList();
                updateUI();
            }

            @Override
            public void onFailed(int code, String message) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), message, null);
            }
        });
    }

    private void fetchAddressList() {
        // Refetches on the UI thread with no listener, so its result is not awaited here.
        activity.runOnUiThread(() -> AddressManager.getInstance().fetchAddressList());
    }

    /**
     * Marks the address at m_selAddress as default on the server; only on success does it become
     * the manager's selection, followed by a redraw and continue.
     */
    private void selectAddress() {

        if (m_addressList.size() == 0) return;

        AddressInfo address = m_addressList.get(m_selAddress);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("default", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.showProgress(activity);
        AddressHelper.getInstance().updateAddress(address.getId(), jsonObject, new BaseListener() {

            @Override
            public void onSuccess() {
                Utils.dismissProgress();
                AddressManager.getInstance().selectAddress(m_selAddress);
                // The plain redraw is enough because only the selected index changed, not the
                // list.
                m_adapter.update();
                onClickBtnContinue();
            }

            @Override
            public void onFailed(int code, String message) {
                Utils.dismissProgress();
                DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), message, null);
            }
        });
    }

    //# Services
    private void showAlert() {
        // With an empty cart there is nothing to lose, so selection goes ahead without the dialog.
        if (Session.getInstance().cart().productCount() == 0) {
            selectAddress();
            return;
        }

        DialogUtils.INSTANCE.showTwoButtonDialog(getActivity(), null,
                LangUtils.getInstance().getString(R.string.lbl_your_previous_cart_will_be_cleaned),
                LangUtils.getInstance().getString(R.string.lbl_cancel),
                LangUtils.getInstance().getString(R.string.lbl_continue),
                (view, dialog) -> dialog.dismiss(),
                (view, dialog) -> {
                    // Continue clears the checkout flag, so the later navigation goes home instead
                    // of to checkout.
                    Session.getInstance().setCheckout(false);
                    dialog.dismiss();

                    // Select new address
                    selectAddress();

                    // selectAddress only starts the request, so the cart's business and products
                    // are removed without waiting for its result.
                    Session.getInstance().cart().removeBusiness();
                    Session.getInstance().cart().removeProductList();
                });
    }

    private void selectAddressList(int pos) {
        // Re-selecting the current index does nothing; a different one goes through the cart
        // warning.
        if (AddressManager.getInstance().getSelectedAddress() != pos) {
            m_selAddress = pos;
            showAlert();
        }
    }

    /**
     * Path used without an online cart: starts selection for pos, loads order-option info for that
     * address id, then goes home.
     */
    public void goSucess(int pos) {
        selectAddressList(pos);
        AddressManager.getInstance().loadOrderOptionAddressInfo(m_addressList.get(pos).getId());
        home();
    }

    @Override
    public void updateOrderOption(final int pos) {

        // Without an online cart the choice is applied locally; otherwise the server's order
        // option is updated for this address first.
        if (!Config.IS_ONLINECART) {
            goSucess(pos);

        } else {
            Utils.showProgress(activity);
            CartsHelper.getInstance().updateOrderOption(0, m_addressList.get(pos).getId(), false,
                    new CartsHelper.OrderOptionListListener() {
                        @Override
                        public void onSuccess(int idAddressOption, int idOrderOption, List<CartActive> cartList) {

                            // The server's reply sets the order type, order-option address and
                            // cart list before selection and navigation; home(true) forces the
                            // home fragment.
                            Session.getInstance().setOrderType(idOrderOption);

                            AddressManager.getInstance().loadOrderOptionAddressInfo(idAddressOption);
                            CartsManager.getInstance().updateCartList(cartList);
                            Utils.dismissProgress();

                            selectAddressList(pos);
                            if (Session.getInstance().isCheckout()) {
                                checkout();
                            } else {
                                home(true);
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            Utils.dismissProgress();
                            DialogUtils.INSTANCE.showSimpleMessage(requireActivity(), error, null);
                        }
                    });
        }
    }

    @Override
    public void onNavigateBack() {
        // Back navigation uses the same selected-address check as the close button.
        onClickBtnClose();
    }

}
