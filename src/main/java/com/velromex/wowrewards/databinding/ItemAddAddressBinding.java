/*
 * Binds the add-address item layout, giving access to its ClickButton and to the RelativeLayout
 * root under a second name, itemAddress. bind looks up the button by id and throws, naming it, if
 * the button is absent. Otherwise it reuses the root for itemAddress without a search.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ItemAddAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickButton btnAddNewAddress;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout itemAddress;

  private ItemAddAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickButton btnAddNewAddress, @NonNull RelativeLayout itemAddress) {
    this.rootView = rootView;
    this.btnAddNewAddress = btnAddNewAddress;
    this.itemAddress = itemAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only lookup that can fail. With it missing, control leaves the block with id set to
      // btn_add_new_address.
      id = R.id.btn_add_new_address;
      ClickButton btnAddNewAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      // Reached only after the button was found. Because the root is reused here, a root that is
      // not a RelativeLayout throws ClassCastException at this point rather than a missing-view
      // error.
      RelativeLayout itemAddress = (RelativeLayout) rootView;

      return new ItemAddAddressBinding((RelativeLayout) rootView, btnAddNewAddress, itemAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
