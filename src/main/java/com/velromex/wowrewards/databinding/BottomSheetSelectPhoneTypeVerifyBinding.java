/*
 * Wraps the bottom_sheet_select_phone_type_verify layout, whose root is a RelativeLayout, in nine
 * typed child references plus the root. Instances come from inflate, which inflates and then calls
 * bind, or from bind on a root the caller already has. bind finds every child id under the root in
 * order and throws on the first absent one, so no field holds null. Every field here except the
 * root is a separate child found by its own id.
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

public final class BottomSheetSelectPhoneTypeVerifyBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to it when building the binding. That cast
   * happens only after all nine lookups pass, and a root of another type then throws a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final RelativeLayout btnSms;

  @NonNull
  public final TextView btnTxtregisterSms;

  @NonNull
  public final TextView btnTxtregisterWhatsapp;

  @NonNull
  public final RelativeLayout btnWhatsapp;

  @NonNull
  public final LinearLayout containerButtons;

  /**
   * A CoordinatorLayout found under the root by the container_snackbar id like the other children;
   * it is not the root, which in this layout is a RelativeLayout.
   */
  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetSelectPhoneTypeVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnShowDetail, @NonNull RelativeLayout btnSms,
      @NonNull TextView btnTxtregisterSms, @NonNull TextView btnTxtregisterWhatsapp,
      @NonNull RelativeLayout btnWhatsapp, @NonNull LinearLayout containerButtons,
      @NonNull CoordinatorLayout containerSnackbar, @NonNull LinearLayout containerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnShowDetail = btnShowDetail;
    this.btnSms = btnSms;
    this.btnTxtregisterSms = btnTxtregisterSms;
    this.btnTxtregisterWhatsapp = btnTxtregisterWhatsapp;
    this.btnWhatsapp = btnWhatsapp;
    this.containerButtons = containerButtons;
    this.containerSnackbar = containerSnackbar;
    this.containerView = containerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectPhoneTypeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root; the caller is responsible for adding
    // getRoot() to a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectPhoneTypeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for it
    // while still returning the layout root, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.bottom_sheet_select_phone_type_verify, parent, false);
    // A true flag with a null parent throws a NullPointerException here, after inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records the id before its lookup, so a break leaves id pointing at the view that
   * failed. For example, if only the two whatsapp ids are absent, btn_txtregister_whatsapp is
   * reported because it is checked before btn_whatsapp.
   */
  @NonNull
  public static BottomSheetSelectPhoneTypeVerifyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported below.
    int id;
    missingId: {
      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      RelativeLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.btn_txtregister_sms;
      TextView btnTxtregisterSms = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtregisterSms == null) {
        break missingId;
      }

      id = R.id.btn_txtregister_whatsapp;
      TextView btnTxtregisterWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnTxtregisterWhatsapp == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      RelativeLayout btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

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

      // The cast happens only here, after every child is found, so a wrong root type is reported
      // by a ClassCastException rather than by the missing-view message.
      return new BottomSheetSelectPhoneTypeVerifyBinding((RelativeLayout) rootView, btnShowDetail,
          btnSms, btnTxtregisterSms, btnTxtregisterWhatsapp, btnWhatsapp, containerButtons,
          containerSnackbar, containerView, scrollView);
    }
    // id is the last one assigned before the break, turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
