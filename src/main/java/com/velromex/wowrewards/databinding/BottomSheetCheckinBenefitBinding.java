/*
 * Binds the check-in benefit bottom sheet layout to typed view references so callers don't repeat
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child by id and stops at the first one it cannot find, so the binding is
 * constructed only when every view is present. All fields are final and set once in the private
 * constructor. The root and containerBannerTerms point at the same CoordinatorLayout object.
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

public final class BottomSheetCheckinBenefitBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickButton btnAccept;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetCheckinBenefitBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickButton btnAccept, @NonNull ClickButton btnCancel,
      @NonNull LinearLayout btnShowDetail, @NonNull CoordinatorLayout containerBannerTerms,
      @NonNull LinearLayout containerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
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
  public static BottomSheetCheckinBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the inflated root gets no parent-derived layout
    // params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCheckinBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // returned View is the sheet's own root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_checkin_benefit, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetCheckinBenefitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labeled block and skips construction. Checks run in
    // field order, so if btn_accept is found but btn_cancel is not, only btn_cancel is reported.
    missingId: {
      id = R.id.btn_accept;
      // findChildViewById searches the root's children rather than the root itself and returns
      // null when the id is absent.
      ClickButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      // The root itself is this container, and findChildViewById only searches children, so it is
      // cast from rootView instead. A root of another type throws ClassCastException here.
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

      return new BottomSheetCheckinBenefitBinding((CoordinatorLayout) rootView, btnAccept,
          btnCancel, btnShowDetail, containerBannerTerms, containerView, scrollView);
    }
    // Turns the numeric id into its full resource name, so the message reads "Missing required
    // view with ID: " followed by the qualified name of, for example, btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
