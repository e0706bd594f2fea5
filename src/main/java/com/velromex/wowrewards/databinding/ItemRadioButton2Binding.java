/*
 * Wraps the item_radio_button2 layout. Its LinearLayout root is exposed both through getRoot and
 * as itemRadioButton, alongside one required RadioButton found beneath it. inflate builds the view
 * and hands it to bind, which returns the binding or throws an exception naming the missing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemRadioButton2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnRadio;

  /**
   * The same object as rootView. bind assigns it by casting the root, because the child search
   * never matches the root itself.
   */
  @NonNull
  public final LinearLayout itemRadioButton;

  private ItemRadioButton2Binding(@NonNull LinearLayout rootView, @NonNull RadioButton btnRadio,
      @NonNull LinearLayout itemRadioButton) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.itemRadioButton = itemRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioButton2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioButton2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_radio_button2, parent, false);
    // Requires a non-null parent when true. Attaching after inflation keeps the returned view the
    // row root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioButton2Binding bind(@NonNull View rootView) {
    // With a single lookup, the ID is written inline rather than tracked in a variable for a
    // shared failure path.
    RadioButton btnRadio = ViewBindings.findChildViewById(rootView, R.id.btn_radio);
    if (btnRadio == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_radio);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    LinearLayout itemRadioButton = (LinearLayout) rootView;

    return new ItemRadioButton2Binding((LinearLayout) rootView, btnRadio, itemRadioButton);
  }
}
