/*
 * Binds the item_option_title layout, whose RelativeLayout root holds two TextView children,
 * lblRequired and lblTitle. The inflate overloads build the tree and pass it to bind, which
 * resolves both labels by id and throws an exception naming the first missing one. The root itself
 * fills both getRoot and the txtTitle field.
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

public final class ItemOptionTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblRequired;

  @NonNull
  public final TextView lblTitle;

  /**
   * Alias of rootView, set in bind by casting the root instead of by a child lookup.
   */
  @NonNull
  public final RelativeLayout txtTitle;

  private ItemOptionTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblRequired,
      @NonNull TextView lblTitle, @NonNull RelativeLayout txtTitle) {
    this.rootView = rootView;
    this.lblRequired = lblRequired;
    this.lblTitle = lblTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_option_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Both labels are resolved before the root cast, so a missing lbl_required is reported even
      // if the root type is also wrong.
      id = R.id.lbl_required;
      TextView lblRequired = ViewBindings.findChildViewById(rootView, id);
      if (lblRequired == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      RelativeLayout txtTitle = (RelativeLayout) rootView;

      return new ItemOptionTitleBinding((RelativeLayout) rootView, lblRequired, lblTitle, txtTitle);
    }
    // id is whichever of lbl_required or lbl_title was tried last, so the message names exactly
    // the missing label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
