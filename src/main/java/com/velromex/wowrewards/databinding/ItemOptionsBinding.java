/*
 * Binds the item_options layout: a LinearLayout root holding a RadioButton, a CheckBox and two
 * TextViews. Both inflate overloads lead into bind, which looks up the four children in a fixed
 * order. bind stops at the first child that is absent and throws an exception naming its id. The
 * root also serves as itemRadioButton, so getRoot and that field return the same LinearLayout.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnRadio;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Not a separate child: bind assigns the cast root here, so changes made through this field also
   * show through getRoot.
   */
  @NonNull
  public final LinearLayout itemRadioButton;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPrice;

  private ItemOptionsBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnRadio,
      @NonNull CheckBox checkBox, @NonNull LinearLayout itemRadioButton,
      @NonNull TextView lblName, @NonNull TextView lblPrice) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.checkBox = checkBox;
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
  public static ItemOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation; the caller adds the root to a container later if it needs
    // to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and the addView below does the
    // attaching. A null parent with attachToParent true therefore fails at that call.
    View root = inflater.inflate(R.layout.item_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Both btn_radio and check_box must exist in the layout; bind has no path that leaves either
      // field null.
      id = R.id.btn_radio;
      RadioButton btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Cast of the root; throws ClassCastException if the layout's root is not a LinearLayout.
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

      return new ItemOptionsBinding((LinearLayout) rootView, btnRadio, checkBox, itemRadioButton,
          lblName, lblPrice);
    }
    // Example: a layout missing only lbl_price passes the first three lookups, sets id to
    // R.id.lbl_price, breaks out, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
