/*
 * Binds the views of the coupon_bottom_sheet_terms_dialog layout, whose root is a
 * CoordinatorLayout. inflate creates the layout and passes its root to bind, which looks up five
 * children by id and takes containerBannerTerms from the root itself. Any missing child stops bind
 * with a NullPointerException naming that id; otherwise every field is set once and never changes.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class CouponBottomSheetTermsDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ClickImageButton from the widget package; the lookup result is assigned to this type without
   * a check, so a view of another type under btnClose fails with ClassCastException.
   */
  @NonNull
  public final ClickImageButton btnClose;

  @NonNull
  public final LinearLayout btnShowDetail;

  /**
   * The same object as rootView, not a child found by id.
   */
  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView imageDetails;

  @NonNull
  public final TextView txtTerms;

  /**
   * Private so that only bind, after checking each lookup, can build an instance.
   */
  private CouponBottomSheetTermsDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickImageButton btnClose, @NonNull LinearLayout btnShowDetail,
      @NonNull CoordinatorLayout containerBannerTerms, @NonNull LinearLayout containerView,
      @NonNull ImageView imageDetails, @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShowDetail = btnShowDetail;
    this.containerBannerTerms = containerBannerTerms;
    this.containerView = containerView;
    this.imageDetails = imageDetails;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBottomSheetTermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBottomSheetTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root itself; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.coupon_bottom_sheet_terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBottomSheetTermsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out to the throw below, and id still holds the value that failed, so
    // the message names the first missing view in this order.
    missingId: {
      id = R.id.btnClose;
      ClickImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, between the other lookups; a root that
      // is not a CoordinatorLayout throws ClassCastException here, after btnClose and
      // btn_show_detail have already been found.
      CoordinatorLayout containerBannerTerms = (CoordinatorLayout) rootView;

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.image_details;
      ImageView imageDetails = ViewBindings.findChildViewById(rootView, id);
      if (imageDetails == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView goes in both as the root and as
      // containerBannerTerms.
      return new CouponBottomSheetTermsDialogBinding((CoordinatorLayout) rootView, btnClose,
          btnShowDetail, containerBannerTerms, containerView, imageDetails, txtTerms);
    }
    // getResourceName gives the full package:id/name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
