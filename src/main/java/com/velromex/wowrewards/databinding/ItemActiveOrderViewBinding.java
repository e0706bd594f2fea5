/*
 * Binds the active-order item layout to its LinearLayout root and a RecyclerView inside it. The
 * root itself serves as activeOrderContainer, so only the RecyclerView needs a lookup. Its absence
 * is the only missing view that makes bind throw.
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

public final class ItemActiveOrderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it with the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout activeOrderContainer;

  @NonNull
  public final RecyclerView activeOrderRecyclerView;

  private ItemActiveOrderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeOrderContainer,
      @NonNull RecyclerView activeOrderRecyclerView) {
    this.rootView = rootView;
    this.activeOrderContainer = activeOrderContainer;
    this.activeOrderRecyclerView = activeOrderRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. If attaching is requested, it follows
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_active_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveOrderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken directly from the root instead of through findChildViewById, so it needs no null
      // check. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout activeOrderContainer = (LinearLayout) rootView;

      // This is the only id that can fail. When it is absent, the block exits and the exception
      // below names active_order_recycler_view.
      id = R.id.active_order_recycler_view;
      RecyclerView activeOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activeOrderRecyclerView == null) {
        break missingId;
      }

      return new ItemActiveOrderViewBinding((LinearLayout) rootView, activeOrderContainer,
          activeOrderRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
