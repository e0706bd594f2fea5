/*
 * Binds the custom driver tip bottom sheet to typed references: a CoordinatorLayout root plus six
 * children, including txtAmount and txtPercentage as TextInputEditText. Either inflate overload
 * builds the tree and calls bind. bind searches children by id in a fixed order and constructs the
 * binding only when all are found; otherwise it throws, naming the first missing id.
 * containerBannerTerms is the root itself, taken by cast rather than searched.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class BottomSheetCustomDriverTipBinding implements ViewBinding {
  /**
   * The same object as containerBannerTerms.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WowButton btnAccept;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as the Material library's TextInputEditText; a view of another type under txt_amount
   * throws ClassCastException in bind.
   */
  @NonNull
  public final TextInputEditText txtAmount;

  @NonNull
  public final TextInputEditText txtPercentage;

  private BottomSheetCustomDriverTipBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WowButton btnAccept, @NonNull LinearLayout btnShowDetail,
      @NonNull CoordinatorLayout containerBannerTerms, @NonNull LinearLayout containerView,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText txtAmount,
      @NonNull TextInputEditText txtPercentage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnShowDetail = btnShowDetail;
    this.containerBannerTerms = containerBannerTerms;
    this.containerView = containerView;
    this.scrollView = scrollView;
    this.txtAmount = txtAmount;
    this.txtPercentage = txtPercentage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCustomDriverTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCustomDriverTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the sheet root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_custom_driver_tip, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCustomDriverTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_accept, btn_show_detail, container_view, scroll_view, txt_amount, then
    // txt_percentage. Example: if only txt_percentage is missing, five lookups succeed, id ends as
    // R.id.txt_percentage, and bind throws.
    missingId: {
      id = R.id.btn_accept;
      WowButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      // Cast from the root, since findChildViewById only searches children and this container is
      // the root itself; another root type throws ClassCastException.
      CoordinatorLayout containerBannerTerms = (CoordinatorLayout) rootView;

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextInputEditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_percentage;
      TextInputEditText txtPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentage == null) {
        break missingId;
      }

      return new BottomSheetCustomDriverTipBinding((CoordinatorLayout) rootView, btnAccept,
          btnShowDetail, containerBannerTerms, containerView, scrollView, txtAmount, txtPercentage);
    }
    // Turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
