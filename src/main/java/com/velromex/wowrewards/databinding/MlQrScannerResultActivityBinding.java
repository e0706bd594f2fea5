/*
 * Keeps typed references to a screen whose RelativeLayout root holds a custom ActionBar, a header
 * relative layout, a ClickButton and a text view for a code result. Every instance comes from
 * bind, whether the view was made by one of the inflate overloads or supplied by the caller. bind
 * either finds all four children by id or throws, naming the first one it could not find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.ClickButton;

public final class MlQrScannerResultActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RelativeLayout actionHeader;

  @NonNull
  public final ClickButton btnLeer;

  @NonNull
  public final TextView txtCodeResult;

  /**
   * Private, so each argument reaches it only after bind's null checks have passed.
   */
  private MlQrScannerResultActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBar actionBar, @NonNull RelativeLayout actionHeader,
      @NonNull ClickButton btnLeer, @NonNull TextView txtCodeResult) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionHeader = actionHeader;
    this.btnLeer = btnLeer;
    this.txtCodeResult = txtCodeResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlQrScannerResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlQrScannerResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build suitable layout params, and attaching is done by the
    // next step. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ml_qr_scanner_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlQrScannerResultActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The checks run in this order, so a missing btnLeer is reported only if action_bar and
      // action_header were both found first.
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_header;
      RelativeLayout actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btnLeer;
      ClickButton btnLeer = ViewBindings.findChildViewById(rootView, id);
      if (btnLeer == null) {
        break missingId;
      }

      id = R.id.txtCodeResult;
      TextView txtCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeResult == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      return new MlQrScannerResultActivityBinding((RelativeLayout) rootView, actionBar,
          actionHeader, btnLeer, txtCodeResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
