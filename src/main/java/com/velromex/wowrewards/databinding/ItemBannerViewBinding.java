/*
 * Binds the banner item layout, a RelativeLayout root that also appears as homeBanner, to the
 * RecyclerView inside it. bind takes homeBanner directly from the root and looks up only
 * home_list_banner. It throws, naming that id, when the RecyclerView is absent.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemBannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final RelativeLayout homeBanner;

  @NonNull
  public final RecyclerView homeListBanner;

  private ItemBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeBanner, @NonNull RecyclerView homeListBanner) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.homeListBanner = homeListBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true, the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast directly from the root, so it cannot be null. A root of another type throws
      // ClassCastException here, before any lookup.
      RelativeLayout homeBanner = (RelativeLayout) rootView;

      id = R.id.home_list_banner;
      RecyclerView homeListBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeListBanner == null) {
        break missingId;
      }

      return new ItemBannerViewBinding((RelativeLayout) rootView, homeBanner, homeListBanner);
    }
    // Reached only when home_list_banner was not found, since it is the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
