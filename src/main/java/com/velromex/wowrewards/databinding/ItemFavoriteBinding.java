/*
 * Binds seven views of item_favorite, whose RelativeLayout root doubles as itemProduct, alongside
 * a RoundedFadeImageView, four text labels and a CardView. The inflate overloads create the tree
 * and defer to bind, which resolves each ID in order and passes the results to the constructor;
 * the fields are final and set once.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedFadeImageView;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedFadeImageView imgLogo;

  /**
   * Same instance as rootView; both come from one cast in bind.
   */
  @NonNull
  public final RelativeLayout itemProduct;

  @NonNull
  public final TextView lblDes;

  @NonNull
  public final TextView lblName;

  @NonNull
  public final TextView lblPCount;

  @NonNull
  public final TextView lblPrice;

  @NonNull
  public final CardView soldOut;

  private ItemFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedFadeImageView imgLogo, @NonNull RelativeLayout itemProduct,
      @NonNull TextView lblDes, @NonNull TextView lblName, @NonNull TextView lblPCount,
      @NonNull TextView lblPrice, @NonNull CardView soldOut) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.itemProduct = itemProduct;
    this.lblDes = lblDes;
    this.lblName = lblName;
    this.lblPCount = lblPCount;
    this.lblPrice = lblPrice;
    this.soldOut = soldOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching is handled by the addView below,
    // which requires a parent when the flag is true.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning the result to RoundedFadeImageView means a view of another class under img_logo
      // throws ClassCastException rather than NullPointerException.
      RoundedFadeImageView imgLogo = ViewBindings.findChildViewById(rootView, R.id.img_logo);
      if (imgLogo == null) {
        id = R.id.img_logo;
        break missingId;
      }

      RelativeLayout itemProduct = (RelativeLayout) rootView;

      // The four label lookups and sold_out run in this order and the first null wins. If both
      // lbl_price and sold_out were missing, id stays R.id.lbl_price and only that name reaches
      // the message.
      TextView lblDes = ViewBindings.findChildViewById(rootView, R.id.lbl_des);
      if (lblDes == null) {
        id = R.id.lbl_des;
        break missingId;
      }

      TextView lblName = ViewBindings.findChildViewById(rootView, R.id.lbl_name);
      if (lblName == null) {
        id = R.id.lbl_name;
        break missingId;
      }

      TextView lblPCount = ViewBindings.findChildViewById(rootView, R.id.lbl_p_count);
      if (lblPCount == null) {
        id = R.id.lbl_p_count;
        break missingId;
      }

      TextView lblPrice = ViewBindings.findChildViewById(rootView, R.id.lbl_price);
      if (lblPrice == null) {
        id = R.id.lbl_price;
        break missingId;
      }

      CardView soldOut = ViewBindings.findChildViewById(rootView, R.id.sold_out);
      if (soldOut == null) {
        id = R.id.sold_out;
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every view handed to the constructor is
      // non-null as the annotations require.
      return new ItemFavoriteBinding((RelativeLayout) rootView, imgLogo, itemProduct, lblDes,
          lblName, lblPCount, lblPrice, soldOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
