/*
 * Binds the item_campaign layout, a RelativeLayout root holding image, text, container and SeekBar
 * children. inflate creates the tree and hands it to bind, which resolves the children in field
 * order. bind either returns a holder with every field non-null or throws a NullPointerException
 * naming the first id it could not find. itemView is not a looked-up child but the root itself.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemCampaignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final CardView businessImageContainer;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final LinearLayout containerDiamonds;

  @NonNull
  public final RelativeLayout containerProductDetails;

  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final TextView purchasesStatus;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView validTo;

  private ItemCampaignBinding(@NonNull RelativeLayout rootView, @NonNull ImageView businessImage,
      @NonNull CardView businessImageContainer, @NonNull TextView businessName,
      @NonNull LinearLayout containerDiamonds,
      @NonNull RelativeLayout containerProductDetails, @NonNull RelativeLayout itemView,
      @NonNull TextView purchasesStatus, @NonNull SeekBar seekBar, @NonNull TextView validTo) {
    this.rootView = rootView;
    this.businessImage = businessImage;
    this.businessImageContainer = businessImageContainer;
    this.businessName = businessName;
    this.containerDiamonds = containerDiamonds;
    this.containerProductDetails = containerProductDetails;
    this.itemView = itemView;
    this.purchasesStatus = purchasesStatus;
    this.seekBar = seekBar;
    this.validTo = validTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToRoot false the inflater returns the layout
    // root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_campaign, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampaignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set, so the code after it can name
    // the missing view.
    missingId: {
      id = R.id.business_image;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.business_image_container;
      CardView businessImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessImageContainer == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.container_diamonds;
      LinearLayout containerDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (containerDiamonds == null) {
        break missingId;
      }

      id = R.id.container_product_details;
      RelativeLayout containerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDetails == null) {
        break missingId;
      }

      // The root is reused as itemView without a lookup, so it can never be reported missing; only
      // the cast can fail, with ClassCastException.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.purchases_status;
      TextView purchasesStatus = ViewBindings.findChildViewById(rootView, id);
      if (purchasesStatus == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.valid_to;
      TextView validTo = ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root appears twice, as rootView and as
      // itemView.
      return new ItemCampaignBinding((RelativeLayout) rootView, businessImage,
          businessImageContainer, businessName, containerDiamonds, containerProductDetails,
          itemView, purchasesStatus, seekBar, validTo);
    }
    // For example, if seek_bar is missing, six lookups have already succeeded and valid_to is
    // never looked up. The message then reports seek_bar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
