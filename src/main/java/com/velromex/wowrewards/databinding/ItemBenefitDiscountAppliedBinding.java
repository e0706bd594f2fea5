/*
 * Gives typed access to the item_benefit_discount_applied layout: a CardView, an ImageView, a
 * TextView and a LinearLayout held as btnRemoveBenefit, all under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind, which resolves the four ids in field order and
 * builds the binding only if each is found.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemBenefitDiscountAppliedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed LinearLayout although named as a button, so bind accepts the view under
   * btn_remove_benefit only when it is a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout btnRemoveBenefit;

  @NonNull
  public final CardView containerBenefitApplied;

  @NonNull
  public final ImageView iconBenefitApplied;

  @NonNull
  public final TextView lblBenefitAppliedTitle;

  private ItemBenefitDiscountAppliedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnRemoveBenefit, @NonNull CardView containerBenefitApplied,
      @NonNull ImageView iconBenefitApplied, @NonNull TextView lblBenefitAppliedTitle) {
    this.rootView = rootView;
    this.btnRemoveBenefit = btnRemoveBenefit;
    this.containerBenefitApplied = containerBenefitApplied;
    this.iconBenefitApplied = iconBenefitApplied;
    this.lblBenefitAppliedTitle = lblBenefitAppliedTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitDiscountAppliedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied; use the three-argument
    // overload with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitDiscountAppliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_benefit_discount_applied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitDiscountAppliedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_remove_benefit;
      // For example, if btn_remove_benefit itself is absent, bind stops at this first lookup and
      // the other three ids are never checked.
      LinearLayout btnRemoveBenefit = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveBenefit == null) {
        break missingId;
      }

      id = R.id.container_benefit_applied;
      CardView containerBenefitApplied = ViewBindings.findChildViewById(rootView, id);
      if (containerBenefitApplied == null) {
        break missingId;
      }

      id = R.id.icon_benefit_applied;
      ImageView iconBenefitApplied = ViewBindings.findChildViewById(rootView, id);
      if (iconBenefitApplied == null) {
        break missingId;
      }

      id = R.id.lbl_benefit_applied_title;
      TextView lblBenefitAppliedTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblBenefitAppliedTitle == null) {
        break missingId;
      }

      return new ItemBenefitDiscountAppliedBinding((RelativeLayout) rootView, btnRemoveBenefit,
          containerBenefitApplied, iconBenefitApplied, lblBenefitAppliedTitle);
    }
    // The resource name, of the form package:id/entry, replaces the numeric id in the message so
    // the missing view can be read off the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
