/*
 * Binds the item_logo_title layout: the root RelativeLayout and a single TextView label. bind
 * makes one lookup, for lbl_logo, and either returns a complete binding or throws a
 * NullPointerException naming that id.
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

public final class ItemLogoTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view again, so itemLogo and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout itemLogo;

  @NonNull
  public final TextView lblLogo;

  private ItemLogoTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemLogo,
      @NonNull TextView lblLogo) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
    this.lblLogo = lblLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logo_title, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation so bind still receives the item's own root
      // rather than the parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      // Taken before any lookup; the only break below comes after id is assigned, so the failure
      // message always has an id to name.
      RelativeLayout itemLogo = (RelativeLayout) rootView;

      id = R.id.lbl_logo;
      TextView lblLogo = ViewBindings.findChildViewById(rootView, id);
      if (lblLogo == null) {
        break missingId;
      }

      return new ItemLogoTitleBinding((RelativeLayout) rootView, itemLogo, lblLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
