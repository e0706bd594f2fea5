/*
 * Binds the views of the item_payment_method_button layout, whose root is a RelativeLayout, to
 * typed final fields so callers need no lookups of their own. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the card, radio button, image and two labels by
 * id in a fixed order and builds the object through the private constructor. If a view is absent,
 * bind stops at the first missing id and throws a NullPointerException naming it, so a returned
 * binding always holds every view non-null.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

@SuppressWarnings("ALL")
public final class ItemPaymentMethodButtonBinding implements ViewBinding {
  /**
   * Root of the inflated layout. itemPaymethod refers to this same object, because bind passes the
   * cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView containerCard;

  @NonNull
  public final RadioButton icCheck;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout itemPaymethod;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblTitle;

  private ItemPaymentMethodButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView containerCard, @NonNull RadioButton icCheck, @NonNull ImageView img,
      @NonNull RelativeLayout itemPaymethod, @NonNull TextView lblDescription,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.containerCard = containerCard;
    this.icCheck = icCheck;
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
  public static ItemPaymentMethodButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so the parent only supplies layout parameters. Attaching
   * is done afterwards by addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemPaymentMethodButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_method_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodButtonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_card;
      CardView containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.ic_check;
      RadioButton icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root itself serves as itemPaymethod, so no lookup is made and id keeps its previous
      // value. A root that is not a RelativeLayout fails this cast with a ClassCastException
      // instead of the missing-view exception.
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

      return new ItemPaymentMethodButtonBinding((RelativeLayout) rootView, containerCard, icCheck,
          img, itemPaymethod, lblDescription, lblTitle);
    }
    // Only the first missing id reaches this point. If both img and lbl_title were absent, the
    // message would name img, because the lookups run in field order. getResourceName returns the
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
