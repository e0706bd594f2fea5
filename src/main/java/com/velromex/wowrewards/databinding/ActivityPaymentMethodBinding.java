/*
 * Binds the activity_payment_method views, a header area, an add-card CardView, a banner area and
 * a RecyclerView, to typed fields. inflate builds the tree and hands it to bind. bind finds the
 * nine required children in a fixed order and stops at the first absent id with a
 * NullPointerException naming it. The root must be a RelativeLayout. The list view is only
 * referenced here, with no adapter or layout manager set.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

/**
 * A view binding class for the layout `activity_payment_method.xml`.
 */
public final class ActivityPaymentMethodBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView in this layout, while the phone sign-in binding's field of the same name is a
   * LinearLayout; each type follows its own layout's declaration.
   */
  @NonNull
  public final ImageView actionBar;

  @NonNull
  public final CardView btnAddCard;

  @NonNull
  public final LinearLayout containerHeader;

  @NonNull
  public final LinearLayout containerPaymentMethods;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final TextView lblMastercardDiscountText;

  @NonNull
  public final LinearLayout mastercardBannerContainer;

  /**
   * No adapter is attached here, and a RecyclerView without one shows no items, so code using this
   * binding has to set one.
   */
  @NonNull
  public final RecyclerView paymentMethodListView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null once an instance
   * exists.
   */
  private ActivityPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionBar, @NonNull CardView btnAddCard,
      @NonNull LinearLayout containerHeader, @NonNull LinearLayout containerPaymentMethods,
      @NonNull ImageView imageBanner, @NonNull TextView lblMastercardDiscountText,
      @NonNull LinearLayout mastercardBannerContainer,
      @NonNull RecyclerView paymentMethodListView, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnAddCard = btnAddCard;
    this.containerHeader = containerHeader;
    this.containerPaymentMethods = containerPaymentMethods;
    this.imageBanner = imageBanner;
    this.lblMastercardDiscountText = lblMastercardDiscountText;
    this.mastercardBannerContainer = mastercardBannerContainer;
    this.paymentMethodListView = paymentMethodListView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is unattached and the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching happens below, and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Any failed lookup breaks here with id set to the id just tried, skipping the return. The
    // order below decides which id is reported when several are missing.
    missingId: {
      id = R.id.action_bar;
      ImageView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_add_card;
      CardView btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.container_header;
      LinearLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.container_payment_methods;
      LinearLayout containerPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (containerPaymentMethods == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.lbl_mastercard_discount_text;
      TextView lblMastercardDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (lblMastercardDiscountText == null) {
        break missingId;
      }

      id = R.id.mastercard_banner_container;
      LinearLayout mastercardBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mastercardBannerContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_list_view;
      RecyclerView paymentMethodListView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodListView == null) {
        break missingId;
      }

      // Other layouts also use the id title, but the search covers only views under this rootView,
      // so it finds this layout's own view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityPaymentMethodBinding((RelativeLayout) rootView, actionBar, btnAddCard,
          containerHeader, containerPaymentMethods, imageBanner, lblMastercardDiscountText,
          mastercardBannerContainer, paymentMethodListView, title);
    }
    // Converts the numeric id to its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
