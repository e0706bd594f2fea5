/*
 * Binds item_home_order_view: a RelativeLayout root holding a CardView, an inner RelativeLayout,
 * an EtaStatusBar, an ImageView and a TextView found by ID. Inflation flows into bind, which
 * checks the five IDs one after another and builds the binding only if all exist.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.EtaStatusBar;

/**
 * No public field aliases the root, so callers reach it only through getRoot.
 */
public final class ItemHomeOrderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final RelativeLayout containerImage;

  @NonNull
  public final EtaStatusBar etaStatusView;

  @NonNull
  public final ImageView imgEtaStatus;

  @NonNull
  public final TextView orderStatus;

  private ItemHomeOrderViewBinding(@NonNull RelativeLayout rootView, @NonNull CardView container,
      @NonNull RelativeLayout containerImage, @NonNull EtaStatusBar etaStatusView,
      @NonNull ImageView imgEtaStatus, @NonNull TextView orderStatus) {
    this.rootView = rootView;
    this.container = container;
    this.containerImage = containerImage;
    this.etaStatusView = etaStatusView;
    this.imgEtaStatus = imgEtaStatus;
    this.orderStatus = orderStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root proper layout params; the following
    // addView attaches it only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOrderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup records its ID and jumps past the constructor to the throw. A missing
    // eta_status_view leaves img_eta_status and order_status unsearched and names eta_status_view
    // in the message.
    missingId: {
      CardView container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      RelativeLayout containerImage = ViewBindings.findChildViewById(rootView, R.id.container_image);
      if (containerImage == null) {
        id = R.id.container_image;
        break missingId;
      }

      // The view under this ID must be an EtaStatusBar or a subclass; any other class fails the
      // assignment with ClassCastException.
      EtaStatusBar etaStatusView = ViewBindings.findChildViewById(rootView, R.id.eta_status_view);
      if (etaStatusView == null) {
        id = R.id.eta_status_view;
        break missingId;
      }

      ImageView imgEtaStatus = ViewBindings.findChildViewById(rootView, R.id.img_eta_status);
      if (imgEtaStatus == null) {
        id = R.id.img_eta_status;
        break missingId;
      }

      TextView orderStatus = ViewBindings.findChildViewById(rootView, R.id.order_status);
      if (orderStatus == null) {
        id = R.id.order_status;
        break missingId;
      }

      // The root is cast only here, so if every child exists but the root is not a RelativeLayout,
      // the failure is a ClassCastException, not the NullPointerException below.
      return new ItemHomeOrderViewBinding((RelativeLayout) rootView, container, containerImage,
          etaStatusView, imgEtaStatus, orderStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
