/*
 * Holds the ImageView and TextView of the item_logo layout plus its root. inflate builds the view
 * tree and hands it to bind, which finds img_logo and then txtview_logo and throws naming the
 * first one absent. The constructor runs only after both lookups return non-null, so a returned
 * binding always has every field set.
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

public final class ItemLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemLogo;

  @NonNull
  public final TextView txtviewLogo;

  private ItemLogoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout itemLogo, @NonNull TextView txtviewLogo) {
    this.rootView = rootView;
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
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the item's root element are not applied, so use the
    // three-argument form when the item goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root needs no search; it is cast directly and must be a RelativeLayout.
      RelativeLayout itemLogo = (RelativeLayout) rootView;

      id = R.id.txtview_logo;
      TextView txtviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtviewLogo == null) {
        break missingId;
      }

      return new ItemLogoBinding((RelativeLayout) rootView, imgLogo, itemLogo, txtviewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If txtview_logo is the missing view, the text reads "Missing required view with ID: "
    // followed by that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
