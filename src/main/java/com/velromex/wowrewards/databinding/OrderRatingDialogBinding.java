/*
 * Holds typed references to the root and the two required children of the order_rating_dialog
 * layout, so callers avoid repeated view lookups. Both inflate overloads end in bind, which
 * resolves each child by ID and builds an immutable holder. getRoot returns the top-level
 * RelativeLayout for use as the dialog content.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class OrderRatingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView btnClose;

  @NonNull
  public final WowButton rate;

  private OrderRatingDialogBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnClose,
      @NonNull WowButton rate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rate = rate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the explicit addView below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.order_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRatingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the error.
    int id;
    // Any failed lookup breaks out of this labelled block before the constructor runs, and id
    // still holds the ID that was not found; for example, a missing rate child leaves id at
    // R.id.rate.
    missingId: {
      id = R.id.btn_close;
      CardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rate;
      WowButton rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new OrderRatingDialogBinding((RelativeLayout) rootView, btnClose, rate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
