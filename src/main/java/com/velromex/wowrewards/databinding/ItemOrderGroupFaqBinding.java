/*
 * Binds the item_order_group_faq layout, exposing its single TextView child listTitle alongside
 * the LinearLayout root. inflate builds the tree, and bind finds the child by id, throwing an
 * exception naming listTitle if it is absent.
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

public final class ItemOrderGroupFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listTitle;

  private ItemOrderGroupFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderGroupFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderGroupFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView below handles it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_order_group_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderGroupFaqBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the failure path after it can still read the id that
    // was tried.
    int id;
    missingId: {
      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new ItemOrderGroupFaqBinding((LinearLayout) rootView, listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
