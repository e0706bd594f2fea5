/*
 * Binds the bottom_sheet_terms_dialog layout, which has a CoordinatorLayout root, title and terms
 * TextViews, an ImageView and scrolling containers, to final fields. inflate inflates the layout
 * and calls bind. bind searches for six child ids one after another and stops at the first absent
 * one with a NullPointerException carrying its name. The root itself serves as both getRoot() and
 * containerBannerTerms.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class BottomSheetTermsDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnShowDetail;

  /**
   * Always the same object as rootView: bind sets it from the root rather than finding it by id,
   * so changes made through either reference affect the one root view.
   */
  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final ImageView imageDetails;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtTitle;

  private BottomSheetTermsDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnShowDetail, @NonNull CoordinatorLayout containerBannerTerms,
      @NonNull LinearLayout containerView, @NonNull ImageView imageDetails,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtTerms,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnShowDetail = btnShowDetail;
    this.containerBannerTerms = containerBannerTerms;
    this.containerView = containerView;
    this.imageDetails = imageDetails;
    this.scrollView = scrollView;
    this.txtTerms = txtTerms;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTermsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to build layout params against; use the three-argument
    // form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that below, so the method returns a
    // binding over the layout root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_terms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks start with btn_show_detail. For example, if txt_terms and txt_title are both absent,
   * the message names txt_terms, the earlier of the two.
   */
  @NonNull
  public static BottomSheetTermsDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a CoordinatorLayout
      // throws a ClassCastException even if later ids are also absent.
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new BottomSheetTermsDialogBinding((CoordinatorLayout) rootView, btnShowDetail,
          containerBannerTerms, containerView, imageDetails, scrollView, txtTerms, txtTitle);
    }
    // id holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
