/*
 * Gives typed access to the views of the bottom_sheet_reward_changed_dialog layout: a
 * CoordinatorLayout root holding a ClickButton, an image inside a CardView and scrolling
 * containers. Callers get an instance only from inflate or bind, since the constructor is private,
 * and bind checks each required child before building it. A layout edit that removes or renames
 * one of these ids shows up as a NullPointerException naming that id when bind runs, not as a null
 * field later.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class BottomSheetRewardChangedDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout, and it is the same object that bind places in
   * containerBannerTerms.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A project widget type, so the view with id btn_accept must be a ClickButton or a subclass; any
   * other type makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ClickButton btnAccept;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final CardView businessImageContainer;

  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetRewardChangedDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ClickButton btnAccept, @NonNull LinearLayout btnShowDetail,
      @NonNull ImageView businessImage, @NonNull CardView businessImageContainer,
      @NonNull CoordinatorLayout containerBannerTerms, @NonNull LinearLayout containerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnShowDetail = btnShowDetail;
    this.businessImage = businessImage;
    this.businessImageContainer = businessImageContainer;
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
  public static BottomSheetRewardChangedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a container and the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRewardChangedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // the addView below attaches the root, so the binding still wraps the root and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_reward_changed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRewardChangedDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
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

      id = R.id.business_image;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.business_image_container;
      CardView businessImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessImageContainer == null) {
        break missingId;
      }

      // Assigned from the root rather than looked up, so id is not updated and no break can name
      // this field; a root that is not a CoordinatorLayout throws a ClassCastException here
      // instead.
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

      return new BottomSheetRewardChangedDialogBinding((CoordinatorLayout) rootView, btnAccept,
          btnShowDetail, businessImage, businessImageContainer, containerBannerTerms, containerView,
          scrollView);
    }
    // Reached only after a break, with id set to the first lookup that returned null, such as
    // btn_accept when the view passed in comes from an unrelated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
