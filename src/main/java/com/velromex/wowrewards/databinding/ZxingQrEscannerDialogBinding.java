/*
 * Binds the QR scanner dialog layout: a LinearLayout root holding a title TextView and a
 * DecoratedBarcodeView from the ZXing embedded scanner library. inflate feeds bind, which finds
 * both children or throws with the missing ID's resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.velromex.wowrewards.R;

public final class ZxingQrEscannerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtQrTitle;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ZxingQrEscannerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtQrTitle, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.txtQrTitle = txtQrTitle;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingQrEscannerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingQrEscannerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout parameters. Attaching,
    // when asked, happens in the next step, so parent cannot be null if attachToParent is true.
    View root = inflater.inflate(R.layout.zxing_qr_escanner_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingQrEscannerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up first, so when both views are absent the message names txtQrTitle.
    missingId: {
      id = R.id.txtQrTitle;
      TextView txtQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtQrTitle == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout; any other type
      // throws ClassCastException.
      return new ZxingQrEscannerDialogBinding((LinearLayout) rootView, txtQrTitle,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
