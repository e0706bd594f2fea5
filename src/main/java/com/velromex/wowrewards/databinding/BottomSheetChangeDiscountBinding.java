/*
 * Binds the change-discount bottom sheet, whose root is a CoordinatorLayout, to typed fields for
 * its buttons, logos, title and subtitle labels, container and nested scroll view. inflate loads
 * the layout and passes the root to bind, which looks up ten child views by ID.
 * containerBannerTerms is taken from the root itself rather than looked up, so it can never be the
 * reason bind fails. If any lookup returns null, no binding is made and a NullPointerException
 * names the first missing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.RoundedImageView;

/**
 * Holds final references into one inflated bottom-sheet layout, all set by the private
 * constructor.
 */
public final class BottomSheetChangeDiscountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ClickButton btnCancel;

  @NonNull
  public final ClickButton btnChange;

  @NonNull
  public final LinearLayout btnShowDetail;

  /**
   * Refers to the same CoordinatorLayout object as rootView, because bind assigns the root to it.
   * Changes made through either field affect the same view.
   */
  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final RoundedImageView imgLogoApplied;

  @NonNull
  public final TextView lblSubtitle;

  @NonNull
  public final TextView lblSubtitle2;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lblTitle2;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Receives the root twice, once as rootView and once as containerBannerTerms. Both are the same
   * view when called from bind.
   */
  private BottomSheetChangeDiscountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickButton btnCancel, @NonNull ClickButton btnChange,
      @NonNull LinearLayout btnShowDetail, @NonNull CoordinatorLayout containerBannerTerms,
      @NonNull LinearLayout containerView, @NonNull RoundedImageView imgLogo,
      @NonNull RoundedImageView imgLogoApplied, @NonNull TextView lblSubtitle,
      @NonNull TextView lblSubtitle2, @NonNull TextView lblTitle, @NonNull TextView lblTitle2,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChange = btnChange;
    this.btnShowDetail = btnShowDetail;
    this.containerBannerTerms = containerBannerTerms;
    this.containerView = containerView;
    this.imgLogo = imgLogo;
    this.imgLogoApplied = imgLogoApplied;
    this.lblSubtitle = lblSubtitle;
    this.lblSubtitle2 = lblSubtitle2;
    this.lblTitle = lblTitle;
    this.lblTitle2 = lblTitle2;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChangeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChangeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters only. Attaching is left to the explicit step
    // below so bind gets the sheet's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_change_discount, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise a NullPointerException
      // is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChangeDiscountBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order. The first null exits the block with id still naming that view,
    // and the throw below reports it.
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

      // The root is reused instead of found by ID, and id is not reassigned. This step has no
      // failure check, and a failure in a later lookup reports that later view's ID. The cast
      // throws a ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout containerBannerTerms = (CoordinatorLayout) rootView;

      id = R.id.container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.img_logo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_logo_applied;
      RoundedImageView imgLogoApplied = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoApplied == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle;
      TextView lblSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle == null) {
        break missingId;
      }

      id = R.id.lbl_subtitle_2;
      TextView lblSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtitle2 == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lbl_title_2;
      TextView lblTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle2 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // findChildViewById only searches below the root, so the scroll view must be a descendant of
      // the CoordinatorLayout.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same object already stored as
      // containerBannerTerms.
      return new BottomSheetChangeDiscountBinding((CoordinatorLayout) rootView, btnCancel, btnChange,
          btnShowDetail, containerBannerTerms, containerView, imgLogo, imgLogoApplied, lblSubtitle,
          lblSubtitle2, lblTitle, lblTitle2, scrollView);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
