/*
 * Binds the item_check_box layout to typed references for its check box, name label and price
 * label, with the LinearLayout root also exposed as itemCheckBox. inflate turns the layout into
 * views and hands the root to bind. bind verifies the three children in order and constructs the
 * binding only when all of them exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemCheckBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout itemCheckBox;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPrice;

  private ItemCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout itemCheckBox, @NonNull TextView lblName, @NonNull TextView lblPrice) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemCheckBox = itemCheckBox;
    this.lblName = lblName;
    this.lblPrice = lblPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and, when requested, added to parent afterwards, so bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.item_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so itemCheckBox and getRoot return the same
      // LinearLayout.
      LinearLayout itemCheckBox = (LinearLayout) rootView;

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

      // Reaching this line means check_box, lbl_name and lbl_price were all found. For example,
      // with lbl_price absent the code breaks after finding the other two and reports lbl_price.
      return new ItemCheckBoxBinding((LinearLayout) rootView, checkBox, itemCheckBox, lblName,
          lblPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
