/*
 * Binds the coupon-employee bottom sheet to typed references for its CoordinatorLayout root and
 * five children found by id. inflate creates the tree and hands it to bind. bind looks up
 * btn_cancel, btn_change, btn_show_detail, container_view and scroll_view in that order, throwing
 * at the first one missing. containerBannerTerms is never looked up; it and the root are the same
 * CoordinatorLayout.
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

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class BottomSheetCouponEmployeeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final ClickButton btnChange;

  @NonNull
  public final LinearLayout btnShowDetail;

  /**
   * The same object as the root, so changes made through either field affect one view.
   */
  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetCouponEmployeeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickButton btnCancel, @NonNull ClickButton btnChange,
      @NonNull LinearLayout btnShowDetail, @NonNull CoordinatorLayout containerBannerTerms,
      @NonNull LinearLayout containerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.btnShowDetail = btnShowDetail;
    this.containerBannerTerms = containerBannerTerms;
    this.containerView = containerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCouponEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCouponEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the sheet root; the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_coupon_employee, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCouponEmployeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup skips construction. Example: btn_cancel found but btn_change missing leaves id
    // as R.id.btn_change, and the three later lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_change;
      ClickButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      // The root itself is this container, and findChildViewById only searches children, so it is
      // cast from rootView. id is not updated because nothing can be missing at this step.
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

      // Casts the same root a second time, for the rootView field.
      return new BottomSheetCouponEmployeeBinding((CoordinatorLayout) rootView, btnCancel, btnChange,
          btnShowDetail, containerBannerTerms, containerView, scrollView);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
