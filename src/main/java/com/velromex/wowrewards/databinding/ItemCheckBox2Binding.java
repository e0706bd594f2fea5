/*
 * Binds the item_check_box2 layout, whose LinearLayout root is exposed both through getRoot and as
 * itemCheckBox, alongside its check box. inflate produces the view from the layout, and bind
 * resolves the check box by id. If it cannot, bind fails with the missing view's resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemCheckBox2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout itemCheckBox;

  private ItemCheckBox2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout itemCheckBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.itemCheckBox = itemCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBox2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckBox2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_box2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBox2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up so that, after a break out of the labelled block, the exception
    // can name the view that was not found.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root doubles as itemCheckBox, so this step has no lookup and cannot fail; only
      // check_box is verified.
      LinearLayout itemCheckBox = (LinearLayout) rootView;

      return new ItemCheckBox2Binding((LinearLayout) rootView, checkBox, itemCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
