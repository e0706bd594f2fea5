/*
 * Holds typed references to three views of item_discount_on_order_info, whose root is itself the
 * discount container. Inflation always goes through bind, which finds the two text children by ID
 * and fails on the first one it cannot find.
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

public final class ItemDiscountOnOrderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Aliases rootView; bind casts the one root and stores it in both fields.
   */
  @NonNull
  public final RelativeLayout rlDiscountContainer;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDiscountLbl;

  private ItemDiscountOnOrderInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDiscountContainer, @NonNull TextView txtDiscount,
      @NonNull TextView txtDiscountLbl) {
    this.rootView = rootView;
    this.rlDiscountContainer = rlDiscountContainer;
    this.txtDiscount = txtDiscount;
    this.txtDiscountLbl = txtDiscountLbl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscountOnOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountOnOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the view is added manually
    // afterward, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_discount_on_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountOnOrderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported.
      RelativeLayout rlDiscountContainer = (RelativeLayout) rootView;

      // findChildViewById searches only below the root; a null here skips the txtDiscountLbl
      // lookup and puts txtDiscount's resource name in the thrown exception.
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, R.id.txtDiscount);
      if (txtDiscount == null) {
        id = R.id.txtDiscount;
        break missingId;
      }

      TextView txtDiscountLbl = ViewBindings.findChildViewById(rootView, R.id.txtDiscountLbl);
      if (txtDiscountLbl == null) {
        id = R.id.txtDiscountLbl;
        break missingId;
      }

      return new ItemDiscountOnOrderInfoBinding((RelativeLayout) rootView, rlDiscountContainer,
          txtDiscount, txtDiscountLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
