/*
 * Binds four views of item_discount_product_on_checkout: an ImageView, the root used as container,
 * and two text views. Both inflate paths end in bind, which resolves every required ID in turn and
 * only then calls the private constructor, so no instance exists with a missing view.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemDiscountProductOnCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRemoveBenefitApplied;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout rlDiscountContainer;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDiscountLbl;

  private ItemDiscountProductOnCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnRemoveBenefitApplied, @NonNull RelativeLayout rlDiscountContainer,
      @NonNull TextView txtDiscount, @NonNull TextView txtDiscountLbl) {
    this.rootView = rootView;
    this.btnRemoveBenefitApplied = btnRemoveBenefitApplied;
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
  public static ItemDiscountProductOnCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from the inflater and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountProductOnCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here because the optional attach below is done with addView; a
    // caller asking to attach must supply the parent.
    View root = inflater.inflate(R.layout.item_discount_product_on_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountProductOnCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This lookup precedes the root cast, so if btn_remove_benefit_applied is missing the
      // NullPointerException is raised even when the root is also of another type.
      ImageView btnRemoveBenefitApplied = ViewBindings.findChildViewById(rootView, R.id.btn_remove_benefit_applied);
      if (btnRemoveBenefitApplied == null) {
        id = R.id.btn_remove_benefit_applied;
        break missingId;
      }

      RelativeLayout rlDiscountContainer = (RelativeLayout) rootView;

      TextView txtDiscount = ViewBindings.findChildViewById(rootView, R.id.txtDiscount);
      if (txtDiscount == null) {
        id = R.id.txtDiscount;
        break missingId;
      }

      // As the last check, a failure here means every earlier view was found; the message carries
      // this ID's full resource name.
      TextView txtDiscountLbl = ViewBindings.findChildViewById(rootView, R.id.txtDiscountLbl);
      if (txtDiscountLbl == null) {
        id = R.id.txtDiscountLbl;
        break missingId;
      }

      return new ItemDiscountProductOnCheckoutBinding((RelativeLayout) rootView,
          btnRemoveBenefitApplied, rlDiscountContainer, txtDiscount, txtDiscountLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
