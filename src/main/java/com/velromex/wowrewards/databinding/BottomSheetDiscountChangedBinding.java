/*
 * Binds the discount-changed bottom sheet to typed references: a CoordinatorLayout root, four
 * children found by id, and containerBannerTerms, which is the root itself. inflate builds the
 * tree and passes it to bind. bind returns a binding only when btn_accept, btn_show_detail,
 * container_view and scroll_view are all present; otherwise it throws, naming the first absent
 * one.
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

public final class BottomSheetDiscountChangedBinding implements ViewBinding {
  /**
   * Also stored in containerBannerTerms; both refer to the inflated root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickButton btnAccept;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetDiscountChangedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickButton btnAccept, @NonNull LinearLayout btnShowDetail,
      @NonNull CoordinatorLayout containerBannerTerms, @NonNull LinearLayout containerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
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
  public static BottomSheetDiscountChangedBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiscountChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the sheet root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_discount_changed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDiscountChangedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if btn_accept is missing, id stays R.id.btn_accept and none of the other three
    // lookups run.
    missingId: {
      id = R.id.btn_accept;
      ClickButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      // The root is this container, and a child search cannot match it, so it is cast from
      // rootView.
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

      // Casts the same root again for the rootView field.
      return new BottomSheetDiscountChangedBinding((CoordinatorLayout) rootView, btnAccept,
          btnShowDetail, containerBannerTerms, containerView, scrollView);
    }
    // Resolves the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
