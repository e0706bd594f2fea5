/*
 * Exposes the root container and two text views of item_discount_product_on_order_info as final
 * fields. Callers inflate through either overload or bind an existing tree; bind does all lookups
 * and the constructor only stores what it is given.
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

public final class ItemDiscountProductOnOrderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the same cast as rootView, so both name one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlDiscountContainer;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDiscountLbl;

  private ItemDiscountProductOnOrderInfoBinding(@NonNull RelativeLayout rootView,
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
  public static ItemDiscountProductOnOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so no container is needed and the result is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountProductOnOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discount_product_on_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountProductOnOrderInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of any other type throws ClassCastException before either child
      // is searched.
      RelativeLayout rlDiscountContainer = (RelativeLayout) rootView;

      TextView txtDiscount = ViewBindings.findChildViewById(rootView, R.id.txtDiscount);
      if (txtDiscount == null) {
        id = R.id.txtDiscount;
        break missingId;
      }

      // Reached only after txtDiscount was found; a null here leaves id set to txtDiscountLbl, and
      // getResourceName turns it into the package:id/txtDiscountLbl text of the exception.
      TextView txtDiscountLbl = ViewBindings.findChildViewById(rootView, R.id.txtDiscountLbl);
      if (txtDiscountLbl == null) {
        id = R.id.txtDiscountLbl;
        break missingId;
      }

      return new ItemDiscountProductOnOrderInfoBinding((RelativeLayout) rootView,
          rlDiscountContainer, txtDiscount, txtDiscountLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
