/*
 * Gives typed access to the views of the card list screen: a RelativeLayout root holding an accept
 * button, a banner image, a banner container, a RecyclerView and a WowHeader. Callers either
 * inflate the layout through an inflate overload or pass an inflated view to bind, and both paths
 * end in bind. bind looks up each child by ID and builds the holder only when all five are found.
 * After that the fields are fixed and never null, so callers read them directly.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnAccept;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final LinearLayout mastercardBannerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WowHeader wowHeader;

  private ActivityCardListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnAccept,
      @NonNull ImageView imageBanner, @NonNull LinearLayout mastercardBannerContainer,
      @NonNull RecyclerView recyclerView, @NonNull WowHeader wowHeader) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.imageBanner = imageBanner;
    this.mastercardBannerContainer = mastercardBannerContainer;
    this.recyclerView = recyclerView;
    this.wowHeader = wowHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters while
    // the attach decision is left to the next step. The one-argument overload passes a null
    // parent, so no parameters come from a parent.
    View root = inflater.inflate(R.layout.activity_card_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so when a lookup fails and the block is left,
      // id names exactly the view that was missing. Lookups run in field order, and the first
      // absent view is the one reported.
      id = R.id.btn_accept;
      RelativeLayout btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.mastercard_banner_container;
      LinearLayout mastercardBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mastercardBannerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a RelativeLayout
      // raises ClassCastException here.
      return new ActivityCardListBinding((RelativeLayout) rootView, btnAccept, imageBanner,
          mastercardBannerContainer, recyclerView, wowHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
