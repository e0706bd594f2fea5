/*
 * Binds the views of the fragment_guest layout, whose root is a NestedScrollView, to typed fields.
 * Both inflate overloads end in bind, and bind can also take an already inflated root. bind checks
 * fourteen required child ids in a fixed order and builds the holder only if every one is found.
 * Otherwise it throws an exception naming the first missing id. Unlike the account support
 * binding, no field here aliases the root.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class FragmentGuestBinding implements ViewBinding {
  /**
   * Root of the hierarchy and the value getRoot returns; it is taken from the view given to bind,
   * not searched for.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is set once by the constructor and is non-null after a successful
   * bind.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView btnClose;

  /**
   * Here btn_delivery and btn_pickup are ClickImageButton, a different type from the same ids in
   * the address layout. A view of an incompatible class would fail with ClassCastException at the
   * assignment in bind, not with the missing-view exception.
   */
  @NonNull
  public final ClickImageButton btnDelivery;

  @NonNull
  public final ClickImageButton btnPickup;

  @NonNull
  public final RecyclerView businessListView;

  @NonNull
  public final LinearLayout containerBanners;

  @NonNull
  public final RecyclerView homeListBanner;

  @NonNull
  public final LinearLayout layoutRewards;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblNoBusiness;

  @NonNull
  public final RelativeLayout topHeader;

  @NonNull
  public final TextView txtDelivery;

  @NonNull
  public final TextView txtPickup;

  @NonNull
  public final ImageView wowPlusHeader;

  /**
   * Private, so instances come only from bind after every view has been found; the arguments are
   * stored as given.
   */
  private FragmentGuestBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView btnClose,
      @NonNull ClickImageButton btnDelivery, @NonNull ClickImageButton btnPickup,
      @NonNull RecyclerView businessListView, @NonNull LinearLayout containerBanners,
      @NonNull RecyclerView homeListBanner, @NonNull LinearLayout layoutRewards,
      @NonNull TextView lblAddress, @NonNull TextView lblNoBusiness,
      @NonNull RelativeLayout topHeader, @NonNull TextView txtDelivery, @NonNull TextView txtPickup,
      @NonNull ImageView wowPlusHeader) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnClose = btnClose;
    this.btnDelivery = btnDelivery;
    this.btnPickup = btnPickup;
    this.businessListView = businessListView;
    this.containerBanners = containerBanners;
    this.homeListBanner = homeListBanner;
    this.layoutRewards = layoutRewards;
    this.lblAddress = lblAddress;
    this.lblNoBusiness = lblNoBusiness;
    this.topHeader = topHeader;
    this.txtDelivery = txtDelivery;
    this.txtPickup = txtPickup;
    this.wowPlusHeader = wowPlusHeader;
  }

  /**
   * Returns the NestedScrollView root, typed narrowly so callers can use scrolling methods without
   * a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout_ attributes become
   * LayoutParams. Attaching happens separately, so the inflated root and not the parent goes to
   * bind.
   */
  @NonNull
  public static FragmentGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guest, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required id with no matching child, so a layout
   * missing any of the fourteen views fails here instead of at first use.
   */
  @NonNull
  public static FragmentGuestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and keeps the failing id when a null result breaks out.
    // If action_bar and btn_close are found but btn_delivery is not, for example, the message
    // names btn_delivery.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delivery;
      ClickImageButton btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      ClickImageButton btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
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

      id = R.id.home_list_banner;
      RecyclerView homeListBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeListBanner == null) {
        break missingId;
      }

      id = R.id.layout_rewards;
      LinearLayout layoutRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewards == null) {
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

      id = R.id.top_header;
      RelativeLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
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

      id = R.id.wow_plus_header;
      ImageView wowPlusHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowPlusHeader == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new FragmentGuestBinding((NestedScrollView) rootView, actionBar, btnClose, btnDelivery,
          btnPickup, businessListView, containerBanners, homeListBanner, layoutRewards, lblAddress,
          lblNoBusiness, topHeader, txtDelivery, txtPickup, wowPlusHeader);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
