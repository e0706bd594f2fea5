/*
 * Binds the item_radio_button layout: a LinearLayout root, also exposed as itemRadioButton,
 * holding a RadioButton and two TextViews. bind finds the three children in order, casts the root,
 * and builds the instance. If any lookup fails, it throws an exception naming the first absent ID.
 * The inflate overloads only create the view tree and defer to bind.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnRadio;

  /**
   * Refers to the root itself, not a separate child, so changes to it also affect getRoot.
   */
  @NonNull
  public final LinearLayout itemRadioButton;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPrice;

  private ItemRadioButtonBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnRadio,
      @NonNull LinearLayout itemRadioButton, @NonNull TextView lblName, @NonNull TextView lblPrice) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.itemRadioButton = itemRadioButton;
    this.lblName = lblName;
    this.lblPrice = lblPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and lands on the error path with id already
    // set to the failing ID.
    missingId: {
      id = R.id.btn_radio;
      RadioButton btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      // Taken from the root by cast, since findChildViewById does not match the root view. If the
      // root is not a LinearLayout, this throws a ClassCastException before lbl_name is checked.
      LinearLayout itemRadioButton = (LinearLayout) rootView;

      id = R.id.lbl_name;
      TextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lbl_price;
      TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblPrice == null) {
        break missingId;
      }

      // Reached only after btn_radio, lbl_name and lbl_price were all found.
      return new ItemRadioButtonBinding((LinearLayout) rootView, btnRadio, itemRadioButton, lblName,
          lblPrice);
    }
    // For example, if only lbl_price is missing, id still holds R.id.lbl_price, and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
