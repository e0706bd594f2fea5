/*
 * Binds the confirm-unify-accounts bottom sheet to typed references for nine child views under a
 * RelativeLayout root. A caller can inflate through either inflate overload, or pass an existing
 * tree straight to bind. bind searches children by id in declaration order. It either builds the
 * binding with all nine views or throws, naming the first id it could not find. btnAccept and
 * btnCancel are exposed as RelativeLayout, and the two btnTxtregister entries as TextView, rather
 * than as button widgets.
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

public final class BottomSheetConfirmUnifyAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout; assigning the generic result of findChildViewById casts it, so a view
   * of another type with this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final RelativeLayout btnAccept;

  @NonNull
  public final RelativeLayout btnCancel;

  @NonNull
  public final LinearLayout btnShowDetail;

  @NonNull
  public final TextView btnTxtregisterSms;

  @NonNull
  public final TextView btnTxtregisterWhatsapp;

  /**
   * Required like every other child; a layout lacking container_buttons makes bind throw even if
   * all other views exist.
   */
  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final NestedScrollView scrollView;

  private BottomSheetConfirmUnifyAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnAccept, @NonNull RelativeLayout btnCancel,
      @NonNull LinearLayout btnShowDetail, @NonNull TextView btnTxtregisterSms,
      @NonNull TextView btnTxtregisterWhatsapp, @NonNull LinearLayout containerButtons,
      @NonNull CoordinatorLayout containerSnackbar, @NonNull LinearLayout containerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.btnShowDetail = btnShowDetail;
    this.btnTxtregisterSms = btnTxtregisterSms;
    this.btnTxtregisterWhatsapp = btnTxtregisterWhatsapp;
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
  public static BottomSheetConfirmUnifyAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmUnifyAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; the
    // returned View stays the sheet's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_confirm_unify_accounts, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmUnifyAccountsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw after this block. Example: if btn_txtregister_sms is
    // missing, the first three lookups have succeeded, id is R.id.btn_txtregister_sms, and the
    // remaining five are skipped.
    missingId: {
      id = R.id.btn_accept;
      // The assignment casts the found view, so a non-RelativeLayout under btn_accept throws
      // ClassCastException instead of reaching the null check.
      RelativeLayout btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RelativeLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_show_detail;
      LinearLayout btnShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetail == null) {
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

      // The root is cast to RelativeLayout only after all nine children have been found.
      return new BottomSheetConfirmUnifyAccountsBinding((RelativeLayout) rootView, btnAccept,
          btnCancel, btnShowDetail, btnTxtregisterSms, btnTxtregisterWhatsapp, containerButtons,
          containerSnackbar, containerView, scrollView);
    }
    // Converts the id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
