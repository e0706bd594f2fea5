/*
 * Binds item_donations, whose root is stored both as rootView and itemLogo, plus a button and a
 * text view found by ID. Inflation hands the new tree to bind, which throws on the first absent
 * child instead of returning a partial binding.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemDonationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatButton, so the view under img_logo must be one or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton imgLogo;

  @NonNull
  public final RelativeLayout itemLogo;

  @NonNull
  public final TextView txtviewLogo;

  private ItemDonationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton imgLogo, @NonNull RelativeLayout itemLogo,
      @NonNull TextView txtviewLogo) {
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
  public static ItemDonationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDonationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params;
    // addView then attaches only on request, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_donations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      AppCompatButton imgLogo = ViewBindings.findChildViewById(rootView, R.id.img_logo);
      if (imgLogo == null) {
        id = R.id.img_logo;
        break missingId;
      }

      // The root cast sits between the two lookups, so an absent img_logo is reported before a
      // root of another type, but such a root is caught before txtview_logo is searched.
      RelativeLayout itemLogo = (RelativeLayout) rootView;

      TextView txtviewLogo = ViewBindings.findChildViewById(rootView, R.id.txtview_logo);
      if (txtviewLogo == null) {
        id = R.id.txtview_logo;
        break missingId;
      }

      return new ItemDonationsBinding((RelativeLayout) rootView, imgLogo, itemLogo, txtviewLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
