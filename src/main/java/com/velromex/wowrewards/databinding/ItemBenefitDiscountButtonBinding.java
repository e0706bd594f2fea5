/*
 * Binds the item_benefit_discount_button layout. inflate builds the view tree and passes its root
 * to bind, which looks up each required child by id in field order. bind stops at the first child
 * it cannot find; otherwise it returns a holder whose final fields point straight at the views.
 * The root must be a RelativeLayout, and it is exposed both through getRoot and as itemPaymethod.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemBenefitDiscountButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView containerCard;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout itemPaymethod;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblTitle;

  private ItemBenefitDiscountButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView containerCard, @NonNull ImageView img,
      @NonNull RelativeLayout itemPaymethod, @NonNull TextView lblDescription,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.img = img;
    this.itemPaymethod = itemPaymethod;
    this.lblDescription = lblDescription;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitDiscountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built from the layout root's attributes, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitDiscountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params from the layout
    // root's attributes. Attaching is done by hand below, so bind always receives the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.item_benefit_discount_button, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitDiscountButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_card;
      CardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is reused as itemPaymethod without a lookup. This cast, like the one in the
      // constructor call, throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout itemPaymethod = (RelativeLayout) rootView;

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ItemBenefitDiscountButtonBinding((RelativeLayout) rootView, containerCard, img,
          itemPaymethod, lblDescription, lblTitle);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, if lbl_description is absent, the container_card and img checks have passed,
    // lbl_title is never looked up, and the message names lbl_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
