/*
 * Binds the views of the item_preorderfragment_view layout, a LinearLayout root holding one
 * RecyclerView, to typed final fields. Each inflate overload inflates the layout and passes the
 * root to bind. bind treats the root as preorderContainer, finds preorder_list_view by id and
 * builds the binding through the private constructor. A missing list ends bind with a
 * NullPointerException naming that id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

@SuppressWarnings("ALL")
public final class ItemPreorderfragmentViewBinding implements ViewBinding {
  /**
   * Same object as preorderContainer, because bind passes the cast root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout preorderContainer;

  @NonNull
  public final RecyclerView preorderListView;

  private ItemPreorderfragmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout preorderContainer, @NonNull RecyclerView preorderListView) {
    this.rootView = rootView;
    this.preorderContainer = preorderContainer;
    this.preorderListView = preorderListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreorderfragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so parent contributes only layout parameters. addView
   * attaches, and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemPreorderfragmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preorderfragment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreorderfragmentViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // No lookup is made for the root, and id is not assigned yet. A root that is not a
      // LinearLayout fails this cast with a ClassCastException before the list lookup.
      LinearLayout preorderContainer = (LinearLayout) rootView;

      id = R.id.preorder_list_view;
      RecyclerView preorderListView = ViewBindings.findChildViewById(rootView, id);
      if (preorderListView == null) {
        break missingId;
      }

      return new ItemPreorderfragmentViewBinding((LinearLayout) rootView, preorderContainer,
          preorderListView);
    }
    // With one lookup in the block, this path always reports preorder_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
