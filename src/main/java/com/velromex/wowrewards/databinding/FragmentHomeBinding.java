/*
 * Wraps the views of the fragment_home layout so callers reach them as typed fields instead of
 * repeated id lookups. inflate builds the view tree from that layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order, casts it to the field's type, and
 * hands all of them to the private constructor. The first lookup that returns null stops the
 * sequence and becomes a NullPointerException naming that id, so a binding either holds every view
 * or is never created. The layout_rewards child is wrapped in its own ContainerWowPointsBinding,
 * so that block is reached through a second binding object.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

/**
 * Instances come only from bind, since the constructor is private; every public field is final and
 * set once, so a binding stays tied to the single view tree it was built from.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout actionBar;

    /**
     * Not looked up by id: bind assigns the root itself, cast to ConstraintLayout, so activity and
     * getRoot() refer to the same view.
     */
    @NonNull
    public final ConstraintLayout activity;

    @NonNull
    public final LinearLayout bandCheckIn;

    /**
     * btnDelivery, btnPickup and btnRestaurant share the ClickImageButton type; if a view under
     * one of their ids is another class, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ClickImageButton btnDelivery;

    @NonNull
    public final RelativeLayout btnLinkQr;

    @NonNull
    public final ClickImageButton btnPickup;

    @NonNull
    public final ClickImageButton btnRestaurant;

    @NonNull
    public final RecyclerView businessListView;

    @NonNull
    public final LinearLayout containerBanners;

    /**
     * Typed as plain View, as is headerLimit, so bind accepts any view class under this id;
     * callers can use only View methods on it unless they cast it themselves.
     */
    @NonNull
    public final View containerEquivalentCart;

    @NonNull
    public final ConstraintLayout containerHeader;

    @NonNull
    public final LinearLayout containerPreOrderTime;

    @NonNull
    public final TextView deliveryTimePreOrder;

    @NonNull
    public final View headerLimit;

    @NonNull
    public final RecyclerView homeListBanner;

    @NonNull
    public final ImageView imageView3;

    /**
     * Holds a nested binding rather than a View: bind finds the layout_rewards view and passes it
     * to ContainerWowPointsBinding.bind, so the views inside that block are reached through the
     * fields of this object.
     */
    @NonNull
    public final ContainerWowPointsBinding layoutRewards;

    @NonNull
    public final RelativeLayout layoutSearch;

    @NonNull
    public final TextView lblAddress;

    @NonNull
    public final TextView lblNoBusiness;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView ordersView;

    @NonNull
    public final ConstraintLayout topHeader;

    @NonNull
    public final TextView tvTitleDirection;

    @NonNull
    public final TextView txtBandCheckIn;

    @NonNull
    public final TextView txtDelivery;

    @NonNull
    public final TextView txtPickup;

    @NonNull
    public final TextView txtRestaurant;

    @NonNull
    public final EditText txtSearch;

    @NonNull
    public final LinearLayout type;

    @NonNull
    public final ImageView wowPlusHeader;

    @NonNull
    public final ImageView wowPlusHeaderTop;

    /**
     * bind is the only caller, so the argument order here must match the order in bind's
     * constructor call. Many arguments share a type, such as the three ClickImageButtons and the
     * many TextViews, so a swap would still compile and silently put views in the wrong fields.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionBar,
            @NonNull ConstraintLayout activity, @NonNull LinearLayout bandCheckIn,
            @NonNull ClickImageButton btnDelivery, @NonNull RelativeLayout btnLinkQr,
            @NonNull ClickImageButton btnPickup, @NonNull ClickImageButton btnRestaurant,
            @NonNull RecyclerView businessListView, @NonNull LinearLayout containerBanners,
            @NonNull View containerEquivalentCart, @NonNull ConstraintLayout containerHeader,
            @NonNull LinearLayout containerPreOrderTime, @NonNull TextView deliveryTimePreOrder,
            @NonNull View headerLimit, @NonNull RecyclerView homeListBanner, @NonNull ImageView imageView3,
            @NonNull ContainerWowPointsBinding layoutRewards, @NonNull RelativeLayout layoutSearch,
            @NonNull TextView lblAddress, @NonNull TextView lblNoBusiness,
            @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView ordersView,
            @NonNull ConstraintLayout topHeader, @NonNull TextView tvTitleDirection,
            @NonNull TextView txtBandCheckIn, @NonNull TextView txtDelivery, @NonNull TextView txtPickup,
            @NonNull TextView txtRestaurant, @NonNull EditText txtSearch, @NonNull LinearLayout type,
            @NonNull ImageView wowPlusHeader, @NonNull ImageView wowPlusHeaderTop) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.activity = activity;
        this.bandCheckIn = bandCheckIn;
        this.btnDelivery = btnDelivery;
        this.btnLinkQr = btnLinkQr;
        this.btnPickup = btnPickup;
        this.btnRestaurant = btnRestaurant;
        this.businessListView = businessListView;
        this.containerBanners = containerBanners;
        this.containerEquivalentCart = containerEquivalentCart;
        this.containerHeader = containerHeader;
        this.containerPreOrderTime = containerPreOrderTime;
        this.deliveryTimePreOrder = deliveryTimePreOrder;
        this.headerLimit = headerLimit;
        this.homeListBanner = homeListBanner;
        this.imageView3 = imageView3;
        this.layoutRewards = layoutRewards;
        this.layoutSearch = layoutSearch;
        this.lblAddress = lblAddress;
        this.lblNoBusiness = lblNoBusiness;
        this.nestedScrollView = nestedScrollView;
        this.ordersView = ordersView;
        this.topHeader = topHeader;
        this.tvTitleDirection = tvTitleDirection;
        this.txtBandCheckIn = txtBandCheckIn;
        this.txtDelivery = txtDelivery;
        this.txtPickup = txtPickup;
        this.txtRestaurant = txtRestaurant;
        this.txtSearch = txtSearch;
        this.type = type;
        this.wowPlusHeader = wowPlusHeader;
        this.wowPlusHeaderTop = wowPlusHeaderTop;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout class
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater does not turn the root element's layout_ attributes into
     * LayoutParams; those come only from whatever parent later adds the view.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent here only supplies LayoutParams, because attachToRoot is passed as false.
     * Attaching happens through addView when attachToParent is true, and that case needs a
     * non-null parent or addView throws NullPointerException.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Attaching here rather than through inflate's own attachToRoot flag keeps the value
        // returned by inflater.inflate as the layout root; with attachToRoot true, inflate returns
        // the parent, and bind would then search the wrong tree.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so when a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Works on a view tree inflated elsewhere, as long as its root is a ConstraintLayout and its
     * tree holds all 31 child ids looked up below. Because the checks run in this order, the
     * reported id is the earliest missing one, not necessarily the only one.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported in the exception below.
        int id;
        // The labeled block gives every failed lookup a single break straight past the constructor
        // call to the error path, instead of 31 nested ifs or a repeated throw.
        missingId: {
            id = R.id.action_bar;
            LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // This cast runs only after action_bar is found, so a missing action_bar still yields
            // the missing-view error. If that child exists and the root is not a ConstraintLayout,
            // this line throws ClassCastException instead.
            ConstraintLayout activity = (ConstraintLayout) rootView;

            id = R.id.band_check_in;
            LinearLayout bandCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (bandCheckIn == null) {
                break missingId;
            }

            id = R.id.btn_delivery;
            ClickImageButton btnDelivery = ViewBindings.findChildViewById(rootView, id);
            if (btnDelivery == null) {
                break missingId;
            }

            id = R.id.btnLinkQr;
            RelativeLayout btnLinkQr = ViewBindings.findChildViewById(rootView, id);
            if (btnLinkQr == null) {
                break missingId;
            }

            id = R.id.btn_pickup;
            ClickImageButton btnPickup = ViewBindings.findChildViewById(rootView, id);
            if (btnPickup == null) {
                break missingId;
            }

            id = R.id.btn_restaurant;
            ClickImageButton btnRestaurant = ViewBindings.findChildViewById(rootView, id);
            if (btnRestaurant == null) {
                break missingId;
            }

            id = R.id.business_list_view;
            RecyclerView businessListView = ViewBindings.findChildViewById(rootView, id);
            if (businessListView == null) {
                break missingId;
            }

            id = R.id.container_banners;
            LinearLayout containerBanners = ViewBindings.findChildViewById(rootView, id);
            if (containerBanners == null) {
                break missingId;
            }

            id = R.id.container_equivalent_cart;
            View containerEquivalentCart = ViewBindings.findChildViewById(rootView, id);
            if (containerEquivalentCart == null) {
                break missingId;
            }

            id = R.id.container_header;
            ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
            if (containerHeader == null) {
                break missingId;
            }

            id = R.id.container_pre_order_time;
            LinearLayout containerPreOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (containerPreOrderTime == null) {
                break missingId;
            }

            id = R.id.delivery_time_pre_order;
            TextView deliveryTimePreOrder = ViewBindings.findChildViewById(rootView, id);
            if (deliveryTimePreOrder == null) {
                break missingId;
            }

            id = R.id.header_limit;
            View headerLimit = ViewBindings.findChildViewById(rootView, id);
            if (headerLimit == null) {
                break missingId;
            }

            id = R.id.home_list_banner;
            RecyclerView homeListBanner = ViewBindings.findChildViewById(rootView, id);
            if (homeListBanner == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.layout_rewards;
            // Kept as a plain View only long enough to confirm that it exists; the object stored
            // in the field is the binding built on the next statement.
            View layoutRewards = ViewBindings.findChildViewById(rootView, id);
            if (layoutRewards == null) {
                break missingId;
            }
            // An exception thrown inside the nested bind leaves this method directly and skips the
            // missingId error path below.
            ContainerWowPointsBinding binding_layoutRewards = ContainerWowPointsBinding.bind(layoutRewards);

            id = R.id.layout_search;
            RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.lbl_address;
            TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
            if (lblAddress == null) {
                break missingId;
            }

            id = R.id.lbl_no_business;
            TextView lblNoBusiness = ViewBindings.findChildViewById(rootView, id);
            if (lblNoBusiness == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.orders_view;
            RecyclerView ordersView = ViewBindings.findChildViewById(rootView, id);
            if (ordersView == null) {
                break missingId;
            }

            id = R.id.top_header;
            ConstraintLayout topHeader = ViewBindings.findChildViewById(rootView, id);
            if (topHeader == null) {
                break missingId;
            }

            id = R.id.tv_title_direction;
            TextView tvTitleDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDirection == null) {
                break missingId;
            }

            id = R.id.txt_band_check_in;
            TextView txtBandCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (txtBandCheckIn == null) {
                break missingId;
            }

            id = R.id.txt_delivery;
            TextView txtDelivery = ViewBindings.findChildViewById(rootView, id);
            if (txtDelivery == null) {
                break missingId;
            }

            id = R.id.txt_pickup;
            TextView txtPickup = ViewBindings.findChildViewById(rootView, id);
            if (txtPickup == null) {
                break missingId;
            }

            id = R.id.txt_restaurant;
            TextView txtRestaurant = ViewBindings.findChildViewById(rootView, id);
            if (txtRestaurant == null) {
                break missingId;
            }

            id = R.id.txt_search;
            EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtSearch == null) {
                break missingId;
            }

            id = R.id.type;
            LinearLayout type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.wow_plus_header;
            ImageView wowPlusHeader = ViewBindings.findChildViewById(rootView, id);
            if (wowPlusHeader == null) {
                break missingId;
            }

            id = R.id.wow_plus_header_top;
            ImageView wowPlusHeaderTop = ViewBindings.findChildViewById(rootView, id);
            if (wowPlusHeaderTop == null) {
                break missingId;
            }

            // The root goes in twice, once cast as rootView and once as the activity variable,
            // which refers to the same object.
            return new FragmentHomeBinding((ConstraintLayout) rootView, actionBar, activity, bandCheckIn, btnDelivery,
                    btnLinkQr, btnPickup, btnRestaurant, businessListView, containerBanners, containerEquivalentCart,
                    containerHeader, containerPreOrderTime, deliveryTimePreOrder, headerLimit, homeListBanner,
                    imageView3, binding_layoutRewards, layoutSearch, lblAddress, lblNoBusiness, nestedScrollView,
                    ordersView, topHeader, tvTitleDirection, txtBandCheckIn, txtDelivery, txtPickup, txtRestaurant, txtSearch,
                    type, wowPlusHeader, wowPlusHeaderTop);
        }
        // id still holds the value set just before the failed check, so the message names the
        // first missing view. getResourceName returns package:type/entry, for example
        // "com.velromex.wowrewards:id/band_check_in".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view therefore surfaces as a NullPointerException, with the resource name in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
