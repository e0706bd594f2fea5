/*
 * Binds a layout whose LinearLayout root holds a camera PreviewView and a title text view, giving
 * callers typed access to both. inflate builds the view and passes it to bind, which resolves the
 * two children by id and throws if either is missing.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class MlQrScannerDiialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewView fragmentScanBarcodePreviewView;

  @NonNull
  public final TextView txtQrTitle;

  private MlQrScannerDiialogBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewView fragmentScanBarcodePreviewView, @NonNull TextView txtQrTitle) {
    this.rootView = rootView;
    this.fragmentScanBarcodePreviewView = fragmentScanBarcodePreviewView;
    this.txtQrTitle = txtQrTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlQrScannerDiialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlQrScannerDiialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it shape the layout params. If
    // attachToParent is true and parent is null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.ml_qr_scanner_diialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlQrScannerDiialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The preview view is checked first, so if both children are absent, the error names
      // fragment_scan_barcode_preview_view.
      id = R.id.fragment_scan_barcode_preview_view;
      PreviewView fragmentScanBarcodePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScanBarcodePreviewView == null) {
        break missingId;
      }

      id = R.id.txtQrTitle;
      TextView txtQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtQrTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and a root of any other type throws
      // ClassCastException.
      return new MlQrScannerDiialogBinding((LinearLayout) rootView,
          fragmentScanBarcodePreviewView, txtQrTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
