/*
 * Binds the item_reward_diamond layout, whose RelativeLayout root holds one required TextView.
 * inflate creates the tree and calls bind. bind looks up that single view, throws an exception
 * naming its ID if it is absent, and otherwise wraps it with the root.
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

public final class ItemRewardDiamondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView totalCount;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees totalCount is
   * non-null.
   */
  private ItemRewardDiamondBinding(@NonNull RelativeLayout rootView, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reward_diamond, parent, false);
    // A true flag with a null parent fails at addView. The parent is otherwise used only for
    // LayoutParams during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardDiamondBinding bind(@NonNull View rootView) {
    // The search covers descendants of rootView only. A root with no children, or one not a
    // ViewGroup, yields null and the exception below.
    TextView totalCount = ViewBindings.findChildViewById(rootView, R.id.total_count);
    if (totalCount == null) {
      String missingId = rootView.getResources().getResourceName(R.id.total_count);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the inflated root to be a RelativeLayout.
    return new ItemRewardDiamondBinding((RelativeLayout) rootView, totalCount);
  }
}
