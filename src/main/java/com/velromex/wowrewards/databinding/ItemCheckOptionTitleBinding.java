/*
 * Wraps the item_check_option_title layout, whose single element is a TextView serving as both
 * root and title label. There are no child lookups: bind only rejects a null view and casts it, so
 * lblTitle and getRoot return the same object.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velromex.wowrewards.R;

public final class ItemCheckOptionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView lblTitle;

  private ItemCheckOptionTitleBinding(@NonNull TextView rootView, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckOptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_option_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckOptionTitleBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure the method reports; a root
    // that is not a TextView fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView lblTitle = (TextView) rootView;

    return new ItemCheckOptionTitleBinding((TextView) rootView, lblTitle);
  }
}
