/*
 * Binds the popup_alert_guest_layout root and its three required children (continue button,
 * product-name label, main container) into one immutable holder. Each inflate path funnels into
 * bind, so every returned instance has all of its fields resolved. Callers use getRoot to install
 * the view and the public fields to set text or click handling.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class PopupAlertGuestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final TextView lblProductName;

  @NonNull
  public final LinearLayout mainContainer;

  private PopupAlertGuestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnContinue, @NonNull TextView lblProductName,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.lblProductName = lblProductName;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlertGuestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlertGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params only and never attaches. addView does the
    // attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.popup_alert_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlertGuestLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the error.
    int id;
    // Lookups run in a fixed order: btn_continue, then lbl_product_name, then main_container. If
    // the first two are found and main_container is absent, the break leaves id equal to
    // R.id.main_container, and only that ID appears in the error.
    missingId: {
      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.lbl_product_name;
      TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
      if (lblProductName == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Construction happens only after all three lookups returned non-null, which is what makes
      // the @NonNull fields hold.
      return new PopupAlertGuestLayoutBinding((RelativeLayout) rootView, btnContinue,
          lblProductName, mainContainer);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
