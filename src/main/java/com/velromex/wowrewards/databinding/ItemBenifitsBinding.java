/*
 * Binds the item_benifits layout, a RelativeLayout root holding two TextViews, txt and txtpercent.
 * inflate hands the new tree to bind, which looks the two views up in order and throws
 * NullPointerException naming the first id not found.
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

public final class ItemBenifitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txtpercent;

  private ItemBenifitsBinding(@NonNull RelativeLayout rootView, @NonNull TextView txt,
      @NonNull TextView txtpercent) {
    this.rootView = rootView;
    this.txt = txt;
    this.txtpercent = txtpercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenifitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenifitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done separately, so bind receives the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.item_benifits, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenifitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtpercent;
      TextView txtpercent = ViewBindings.findChildViewById(rootView, id);
      if (txtpercent == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast still requires the layout root to be a RelativeLayout.
      return new ItemBenifitsBinding((RelativeLayout) rootView, txt, txtpercent);
    }
    // If txt is missing, txtpercent is never checked and the message carries txt's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
