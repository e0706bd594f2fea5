/*
 * Binds the item_title layout, whose RelativeLayout root holds one required TextView. inflate
 * creates the tree and calls bind, which looks up lbl_title. bind throws an exception naming that
 * ID if it is absent, or returns an instance wrapping it and the root.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblTitle;

  private ItemTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title, parent, false);
    // A true flag needs a non-null parent. Adding after inflation keeps the inflated root as the
    // view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Only descendants of rootView are searched. A TextView with this ID on the root itself would
    // not be found.
    TextView lblTitle = ViewBindings.findChildViewById(rootView, R.id.lbl_title);
    if (lblTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.lbl_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a RelativeLayout; any other type throws a
    // ClassCastException.
    return new ItemTitleBinding((RelativeLayout) rootView, lblTitle);
  }
}
