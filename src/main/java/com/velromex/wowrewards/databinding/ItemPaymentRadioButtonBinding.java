/*
 * Binds the views of the item_payment_radio_button layout, a RelativeLayout root holding an image,
 * two labels and a radio button, to typed final fields. Each inflate overload inflates the layout
 * and then calls bind. bind checks each id in turn and builds the binding through the private
 * constructor. The first id that cannot be found ends the lookups and produces a
 * NullPointerException carrying that id's resource name, so a binding is only ever created with
 * every view present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

@SuppressWarnings("ALL")
public final class ItemPaymentRadioButtonBinding implements ViewBinding {
  /**
   * Same object as itemPaymethod, because bind hands the cast root to both constructor parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout itemPaymethod;

  @NonNull
  public final TextView lblCard;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RadioButton rdButton;

  private ItemPaymentRadioButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout itemPaymethod, @NonNull TextView lblCard, @NonNull TextView lblTitle,
      @NonNull RadioButton rdButton) {
    this.rootView = rootView;
    this.img = img;
    this.itemPaymethod = itemPaymethod;
    this.lblCard = lblCard;
    this.lblTitle = lblTitle;
    this.rdButton = rdButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so parent only supplies layout
   * parameters. addView then attaches it, which needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ItemPaymentRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRadioButtonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root is reused as itemPaymethod without a lookup, so a failure after this line reports
      // the id that was set next. A non-RelativeLayout root throws a ClassCastException here.
      RelativeLayout itemPaymethod = (RelativeLayout) rootView;

      id = R.id.lbl_card;
      TextView lblCard = ViewBindings.findChildViewById(rootView, id);
      if (lblCard == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.rd_button;
      RadioButton rdButton = ViewBindings.findChildViewById(rootView, id);
      if (rdButton == null) {
        break missingId;
      }

      return new ItemPaymentRadioButtonBinding((RelativeLayout) rootView, img, itemPaymethod,
          lblCard, lblTitle, rdButton);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // lbl_card is missing, the message names lbl_card and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
