/*
 * Binds the activity_business_list layout, whose root is a LinearLayout, to its action bar and
 * business list view. It follows the same path as the other bindings here: inflate builds the
 * tree, then bind looks up action_bar and then business_list_view. A missing view raises a
 * NullPointerException that names it.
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
import com.velromex.wowrewards.widget.ActionBar;

public final class ActivityBusinessListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RecyclerView businessListView;

  private ActivityBusinessListBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull RecyclerView businessListView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.businessListView = businessListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters, and attaching is done by hand below. That means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_business_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.business_list_view;
      RecyclerView businessListView = ViewBindings.findChildViewById(rootView, id);
      if (businessListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups pass. If business_list_view alone
      // is absent, action_bar is still found, id holds R.id.business_list_view, and the message
      // names that ID.
      return new ActivityBusinessListBinding((LinearLayout) rootView, actionBar, businessListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
