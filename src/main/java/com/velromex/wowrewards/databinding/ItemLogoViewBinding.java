/*
 * Gives typed access to the item_logo_view layout: a TextView, a RecyclerView and the root
 * RelativeLayout. bind looks up header and then logo_list_view, stopping at the first one absent,
 * and only then treats the root as mainContainer.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemLogoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * The list widget for this item; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView logoListView;

  @NonNull
  public final RelativeLayout mainContainer;

  private ItemLogoViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView header,
      @NonNull RecyclerView logoListView, @NonNull RelativeLayout mainContainer) {
    this.rootView = rootView;
    this.header = header;
    this.logoListView = logoListView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent lets the root's layout attributes resolve against it even though the view
    // is not attached yet.
    View root = inflater.inflate(R.layout.item_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo_list_view;
      // The lookup returns whatever type the variable asks for, so a view with this id of another
      // type fails with ClassCastException.
      RecyclerView logoListView = ViewBindings.findChildViewById(rootView, id);
      if (logoListView == null) {
        break missingId;
      }

      // Root reused as mainContainer; getRoot and mainContainer are one view.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      return new ItemLogoViewBinding((RelativeLayout) rootView, header, logoListView,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
