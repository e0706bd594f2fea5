/*
 * Binds the item_order_faq layout, a LinearLayout root with a TextView and one further view, and
 * exposes both as typed fields. The inflate overloads build the tree and pass it to bind. bind
 * resolves both children by id and throws an exception naming the first one that is missing.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemOrderFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  /**
   * Typed as plain View, so any widget carrying the view2 id satisfies the lookup.
   */
  @NonNull
  public final View view2;

  private ItemOrderFaqBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandedListItem, @NonNull View view2) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_order_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFaqBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.expandedListItem;
      TextView expandedListItem = ViewBindings.findChildViewById(rootView, id);
      if (expandedListItem == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // No field aliases the root, so it is reachable only through getRoot. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemOrderFaqBinding((LinearLayout) rootView, expandedListItem, view2);
    }
    // id names expandedListItem or view2, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
