/*
 * Collects the views of the item_homelogo layout into one object so callers reach its image, text
 * and containers without further lookups. Both inflate overloads end in bind, which resolves each
 * child by id in a fixed order and throws on the first one missing. All fields are set once in the
 * constructor.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemHomelogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout img;

  @NonNull
  public final ImageView imgLogo;

  /**
   * The root itself, exposed under its layout id, so itemLogo and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout itemLogo;

  @NonNull
  public final TextView txtviewLogo;

  private ItemHomelogoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout img,
      @NonNull ImageView imgLogo, @NonNull RelativeLayout itemLogo,
      @NonNull TextView txtviewLogo) {
    this.rootView = rootView;
    this.img = img;
    this.imgLogo = imgLogo;
    this.itemLogo = itemLogo;
    this.txtviewLogo = txtviewLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomelogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomelogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout parameters;
    // attaching happens below, where attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_homelogo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomelogoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.img;
      RelativeLayout img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Cast rather than looked up because it is the root; a root of another type throws
      // ClassCastException here.
      RelativeLayout itemLogo = (RelativeLayout) rootView;

      id = R.id.txtview_logo;
      TextView txtviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtviewLogo == null) {
        break missingId;
      }

      return new ItemHomelogoBinding((RelativeLayout) rootView, img, imgLogo, itemLogo,
          txtviewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: img found but img_logo missing leaves id at R.id.img_logo, so the message names
    // that id and txtview_logo is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
