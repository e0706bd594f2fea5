/*
 * Binds the bottom_sheet_other_methods layout, whose root is a CoordinatorLayout, to typed view
 * references. Both inflate overloads end in bind, and bind can also wrap a root the caller already
 * has. bind looks up each child id in a fixed order and throws with the resource name of the first
 * one it cannot find, so any binding it returns has every field set.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class BottomSheetOtherMethodsBinding implements ViewBinding {
  /**
   * Handed out only through getRoot; bind casts the root to CoordinatorLayout, so a layout with
   * another root type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout btnEmailLogin;

  @NonNull
  public final TextView btnGuest;

  @NonNull
  public final RelativeLayout btnPhoneLogin;

  @NonNull
  public final LinearLayout btnShowDetail;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot() are the same
   * view.
   */
  @NonNull
  public final CoordinatorLayout containerBannerTerms;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetOtherMethodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout btnEmailLogin, @NonNull TextView btnGuest,
      @NonNull RelativeLayout btnPhoneLogin, @NonNull LinearLayout btnShowDetail,
      @NonNull CoordinatorLayout containerBannerTerms, @NonNull LinearLayout containerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnGuest = btnGuest;
    this.btnPhoneLogin = btnPhoneLogin;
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
  public static BottomSheetOtherMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOtherMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // the addView below, which keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_other_methods, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so if several ids are absent the error names the first one
   * checked, for example btn_email_login ahead of btn_guest.
   */
  @NonNull
  public static BottomSheetOtherMethodsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.btn_email_login;
      RelativeLayout btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      TextView btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btn_phone_login;
      RelativeLayout btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneLogin == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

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

      return new BottomSheetOtherMethodsBinding((CoordinatorLayout) rootView, btnEmailLogin,
          btnGuest, btnPhoneLogin, btnShowDetail, containerBannerTerms, containerView, scrollView);
    }
    // Reached only through a break, with id holding the view that came back null; getResourceName
    // gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
