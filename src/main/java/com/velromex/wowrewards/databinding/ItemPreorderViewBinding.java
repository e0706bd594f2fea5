/*
 * Binds the views of the item_preorder_view layout, a LinearLayout root that holds one
 * RecyclerView, to typed final fields. Each inflate overload inflates the layout and calls bind.
 * bind takes the root as preorderContainer, looks up preorder_list_view and builds the binding
 * through the private constructor. If the list is absent, bind throws a NullPointerException
 * naming that id.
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
public final class ItemPreorderViewBinding implements ViewBinding {
  /**
   * Same object as preorderContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout preorderContainer;

  @NonNull
  public final RecyclerView preorderListView;

  private ItemPreorderViewBinding(@NonNull LinearLayout rootView,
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
  public static ItemPreorderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so parent only lends layout parameters. addView
   * attaches, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemPreorderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preorder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreorderViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup and does not set id. A root that is not a LinearLayout
      // throws a ClassCastException here before the list is searched.
      LinearLayout preorderContainer = (LinearLayout) rootView;

      id = R.id.preorder_list_view;
      RecyclerView preorderListView = ViewBindings.findChildViewById(rootView, id);
      if (preorderListView == null) {
        break missingId;
      }

      return new ItemPreorderViewBinding((LinearLayout) rootView, preorderContainer,
          preorderListView);
    }
    // preorder_list_view is the only lookup, so this message can only ever name that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
