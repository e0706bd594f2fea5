/*
 * Gives typed, non-null references to the two child views of the activity_pre_scan layout and to
 * its LinearLayout root. inflate creates the tree and calls bind, which looks up each child by ID
 * and constructs the object only if both are found. Otherwise bind throws an exception naming the
 * failing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ActivityPreScanBinding implements ViewBinding {
  /**
   * Exposed through getRoot as LinearLayout. bind casts its argument to that type, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickButton btnSkip;

  @NonNull
  public final PreviewView fragmentScanBarcodePreviewView;

  private ActivityPreScanBinding(@NonNull LinearLayout rootView, @NonNull ClickButton btnSkip,
      @NonNull PreviewView fragmentScanBarcodePreviewView) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.fragmentScanBarcodePreviewView = fragmentScanBarcodePreviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned; the parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_pre_scan, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreScanBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup records its ID in id first, so a break leaves id naming the failed view. If
    // btn_skip is absent, the preview lookup never runs and R.id.btn_skip is reported.
    missingId: {
      id = R.id.btn_skip;
      ClickButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.fragment_scan_barcode_preview_view;
      PreviewView fragmentScanBarcodePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentScanBarcodePreviewView == null) {
        break missingId;
      }

      return new ActivityPreScanBinding((LinearLayout) rootView, btnSkip,
          fragmentScanBarcodePreviewView);
    }
    // Runs only after a break. getResourceName gives the readable ID name for the message and
    // throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
