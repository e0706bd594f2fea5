/*
 * Binds the item_sub_option_title layout: a RelativeLayout root holding two TextViews. bind looks
 * up price and then sub_option, and throws an exception naming the first absent ID. Otherwise it
 * wraps both views with the root. The inflate overloads create the tree and delegate to bind.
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

public final class ItemSubOptionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subOption;

  private ItemSubOptionTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView price,
      @NonNull TextView subOption) {
    this.rootView = rootView;
    this.price = price;
    this.subOption = subOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubOptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_option_title, parent, false);
    // parent must be non-null when this is true. The root is added only after inflation and before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubOptionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search, so the error path below knows which view was last
      // looked for.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sub_option;
      TextView subOption = ViewBindings.findChildViewById(rootView, id);
      if (subOption == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires the inflated root to be a
      // RelativeLayout.
      return new ItemSubOptionTitleBinding((RelativeLayout) rootView, price, subOption);
    }
    // For example, if price is found but sub_option is not, the message ends with the resource
    // name of R.id.sub_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
