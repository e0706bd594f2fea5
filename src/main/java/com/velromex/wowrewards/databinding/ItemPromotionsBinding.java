/*
 * Binds the item_promotions layout, a business name label over a RecyclerView of promotions, to
 * typed fields. inflate builds the tree and hands its root to bind. bind finds the label and then
 * the list, throwing with the first missing id, and casts the root to LinearLayout only after both
 * are found.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemPromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final RecyclerView promotionListView;

  private ItemPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblBusinessName, @NonNull RecyclerView promotionListView) {
    this.rootView = rootView;
    this.lblBusinessName = lblBusinessName;
    this.promotionListView = promotionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root, not the parent; any attach
    // happens by hand just below.
    View root = inflater.inflate(R.layout.item_promotions, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming that view, and the code after the block builds
    // the error from it; for example, a missing lbl_business_name stops binding before the list is
    // searched.
    missingId: {
      id = R.id.lbl_business_name;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.promotion_list_view;
      RecyclerView promotionListView = ViewBindings.findChildViewById(rootView, id);
      if (promotionListView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemPromotionsBinding((LinearLayout) rootView, lblBusinessName, promotionListView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
