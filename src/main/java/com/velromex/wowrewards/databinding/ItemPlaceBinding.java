/*
 * Binds the views of the item_place layout, a RelativeLayout root with a location icon and two
 * address labels, to typed final fields. Each inflate overload inflates the layout and then
 * delegates to bind. bind looks up the three ids in order and builds the binding through the
 * private constructor. The first id that is not found causes a NullPointerException naming it, so
 * every field of a returned binding is non-null.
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

@SuppressWarnings("ALL")
public final class ItemPlaceBinding implements ViewBinding {
  /**
   * Same object as itemAddress, because bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final RelativeLayout itemAddress;

  @NonNull
  public final TextView lblAddress;

  @NonNull
  public final TextView lblSubAddress;

  private ItemPlaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icLocation,
      @NonNull RelativeLayout itemAddress, @NonNull TextView lblAddress,
      @NonNull TextView lblSubAddress) {
    this.rootView = rootView;
    this.icLocation = icLocation;
    this.itemAddress = itemAddress;
    this.lblAddress = lblAddress;
    this.lblSubAddress = lblSubAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent supplies only layout parameters. addView attaches
   * afterwards and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      // The root is taken as itemAddress directly, with no lookup, and a root that is not a
      // RelativeLayout fails this cast with a ClassCastException.
      RelativeLayout itemAddress = (RelativeLayout) rootView;

      id = R.id.lbl_address;
      TextView lblAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblAddress == null) {
        break missingId;
      }

      id = R.id.lbl_sub_address;
      TextView lblSubAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblSubAddress == null) {
        break missingId;
      }

      return new ItemPlaceBinding((RelativeLayout) rootView, icLocation, itemAddress, lblAddress,
          lblSubAddress);
    }
    // id holds the lookup that broke out. For example, a layout lacking lbl_sub_address yields a
    // message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
