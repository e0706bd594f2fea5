/*
 * Binds the address item layout to five children under a RelativeLayout root: two
 * ClickImageButtons, an ImageView, a nested RelativeLayout and a TextView. bind resolves all five
 * by id in a fixed order and stops at the first id it cannot find, throwing with that id's name. A
 * returned binding therefore always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageButton btnEdit;

  @NonNull
  public final ClickImageButton btnRemove;

  @NonNull
  public final ImageView icAddress;

  /**
   * Unlike the similarly named field in the add-address binding, this one is looked up by id like
   * the other children rather than taken from the root.
   */
  @NonNull
  public final RelativeLayout itemAddress;

  @NonNull
  public final TextView lblAddress;

  private ItemAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageButton btnEdit, @NonNull ClickImageButton btnRemove,
      @NonNull ImageView icAddress, @NonNull RelativeLayout itemAddress,
      @NonNull TextView lblAddress) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnRemove = btnRemove;
    this.icAddress = icAddress;
    this.itemAddress = itemAddress;
    this.lblAddress = lblAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params, so the returned view is always the layout root. The
    // root joins the parent only through the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order btn_edit, btn_remove, ic_address, item_address, lbl_address. If
    // btn_remove and lbl_address are both absent, the break at btn_remove leaves id naming
    // btn_remove.
    missingId: {
      id = R.id.btn_edit;
      ClickImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ClickImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ic_address;
      ImageView icAddress = ViewBindings.findChildViewById(rootView, id);
      if (icAddress == null) {
        break missingId;
      }

      id = R.id.item_address;
      RelativeLayout itemAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.lbl_address;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree is not rooted at a RelativeLayout.
      return new ItemAddressBinding((RelativeLayout) rootView, btnEdit, btnRemove, icAddress,
          itemAddress, lblAddress);
    }
    // Converts the stored id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
