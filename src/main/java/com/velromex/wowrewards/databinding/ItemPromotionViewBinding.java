/*
 * Binds the item_promotion_view layout, a LinearLayout root holding one RecyclerView, to typed
 * fields. inflate builds the tree, and bind casts the root before requiring the list child. If
 * promotion_list_view is missing, bind throws with that id; otherwise it returns a binding whose
 * two LinearLayout references point to the same root.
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

public final class ItemPromotionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout promotionContainer;

  @NonNull
  public final RecyclerView promotionListView;

  private ItemPromotionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promotionContainer, @NonNull RecyclerView promotionListView) {
    this.rootView = rootView;
    this.promotionContainer = promotionContainer;
    this.promotionListView = promotionListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the new root rather than the parent, so bind
    // gets the layout's own top view.
    View root = inflater.inflate(R.layout.item_promotion_view, parent, false);
    if (attachToParent) {
      // Attaching by hand here fails with NullPointerException if parent is null while
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a LinearLayout throws ClassCastException before
      // the list is searched, and promotionContainer becomes an alias of the root.
      LinearLayout promotionContainer = (LinearLayout) rootView;

      id = R.id.promotion_list_view;
      // Searches below the root for the list and yields null if it is absent.
      RecyclerView promotionListView = ViewBindings.findChildViewById(rootView, id);
      if (promotionListView == null) {
        break missingId;
      }

      return new ItemPromotionViewBinding((LinearLayout) rootView, promotionContainer,
          promotionListView);
    }
    // The list is the only lookup, so the message always names promotion_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
