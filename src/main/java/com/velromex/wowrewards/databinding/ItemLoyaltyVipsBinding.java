/*
 * Binds the item_loyalty_vips layout, which places an ImageView, a LinearLayout, a CardView, two
 * ConstraintLayouts, a SeekBar and a TextView under a RelativeLayout root. inflate turns the
 * layout into views and passes the root to bind, which checks seven child ids in order and returns
 * a binding only when all are present. The first absent id ends the search, so the ids after it
 * are never checked in that case.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemLoyaltyVipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerDiamonds;

  @NonNull
  public final ConstraintLayout containerHeader;

  @NonNull
  public final CardView containerProductDetails;

  @NonNull
  public final ConstraintLayout containerSeekBar;

  @NonNull
  public final ImageView headerImage;

  /**
   * Same object as the root; itemView and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout itemView;

  /**
   * The SeekBar itself; its range and progress are not set by this class.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView validTo;

  private ItemLoyaltyVipsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerDiamonds, @NonNull ConstraintLayout containerHeader,
      @NonNull CardView containerProductDetails, @NonNull ConstraintLayout containerSeekBar,
      @NonNull ImageView headerImage, @NonNull RelativeLayout itemView, @NonNull SeekBar seekBar,
      @NonNull TextView validTo) {
    this.rootView = rootView;
    this.containerDiamonds = containerDiamonds;
    this.containerHeader = containerHeader;
    this.containerProductDetails = containerProductDetails;
    this.containerSeekBar = containerSeekBar;
    this.headerImage = headerImage;
    this.itemView = itemView;
    this.seekBar = seekBar;
    this.validTo = validTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyVipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyVipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs between the inflate paths; both return through bind, so a
    // layout edit that drops one of the seven ids makes inflation throw.
    View root = inflater.inflate(R.layout.item_loyalty_vips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyVipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      // Lookups run in this order: container_diamonds, container_header,
      // container_product_details, container_seek_bar, header_image, seek_bar, valid_to.
      id = R.id.container_diamonds;
      LinearLayout containerDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (containerDiamonds == null) {
        break missingId;
      }

      id = R.id.container_header;
      ConstraintLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.container_product_details;
      CardView containerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDetails == null) {
        break missingId;
      }

      id = R.id.container_seek_bar;
      ConstraintLayout containerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (containerSeekBar == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // Placed between lookups but needs no id; the root is cast and cannot be missing.
      RelativeLayout itemView = (RelativeLayout) rootView;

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

      // Reached only after all seven lookups returned non-null views.
      return new ItemLoyaltyVipsBinding((RelativeLayout) rootView, containerDiamonds,
          containerHeader, containerProductDetails, containerSeekBar, headerImage, itemView,
          seekBar, validTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if container_header is absent, id holds R.id.container_header, the five views after
    // it are never searched, and the exception message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
