/*
 * Wraps the item_message_header_datet layout, whose only bound child is the lbl_date TextView
 * under a RelativeLayout root. bind performs that one lookup and either builds the binding or
 * throws naming lbl_date.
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

public final class ItemMessageHeaderDatetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The date label; the root holds no other view that this class exposes.
   */
  @NonNull
  public final TextView lblDate;

  private ItemMessageHeaderDatetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lblDate) {
    this.rootView = rootView;
    this.lblDate = lblDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageHeaderDatetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageHeaderDatetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the value handed to bind is the item's own
    // root, never the parent.
    View root = inflater.inflate(R.layout.item_message_header_datet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageHeaderDatetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.lbl_date;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout throws ClassCastException
      // even though lbl_date was found.
      return new ItemMessageHeaderDatetBinding((RelativeLayout) rootView, lblDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
