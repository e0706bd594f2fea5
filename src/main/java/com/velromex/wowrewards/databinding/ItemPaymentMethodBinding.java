/*
 * Binds the item_payment_method layout, keeping a RadioButton, a nested RelativeLayout and a
 * TextView next to the RelativeLayout root. The inflate overloads pass the inflated tree to bind.
 * bind finds the three children by id and throws an exception naming the first one missing.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton icCheck;

  /**
   * Found as a child by id instead of being taken from the root, so it is a different view from
   * rootView.
   */
  @NonNull
  public final RelativeLayout itemPaymethod;

  @NonNull
  public final TextView lblName;

  private ItemPaymentMethodBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton icCheck,
      @NonNull RelativeLayout itemPaymethod, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.icCheck = icCheck;
    this.itemPaymethod = itemPaymethod;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; the addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // ic_check is looked up before item_paymethod, so if both are absent only ic_check is named.
      id = R.id.ic_check;
      RadioButton icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.item_paymethod;
      RelativeLayout itemPaymethod = ViewBindings.findChildViewById(rootView, id);
      if (itemPaymethod == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      TextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      return new ItemPaymentMethodBinding((RelativeLayout) rootView, icCheck, itemPaymethod,
          lblName);
    }
    // id holds ic_check, item_paymethod or lbl_name, whichever lookup failed. getResourceName
    // turns it into the package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
