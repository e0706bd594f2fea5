/*
 * Binds the activity_map layout to three typed fields: an OK button, a Google Maps MapView and a
 * WowHeader. inflate builds the tree and defers to bind, which checks the views in field order and
 * throws naming the first missing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnOk;

  /**
   * The binding only stores the MapView and forwards none of the host's lifecycle calls, which
   * MapView needs from its owner.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final WowHeader wowHeader;

  private ActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull WowButton btnOk,
      @NonNull MapView mapView, @NonNull WowHeader wowHeader) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.mapView = mapView;
    this.wowHeader = wowHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root; attachToParent then adds it to
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      WowButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // Needs the bound root to be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all three lookups pass.
      return new ActivityMapBinding((RelativeLayout) rootView, btnOk, mapView, wowHeader);
    }
    // For a tree that holds btn_ok but not mapView, id equals R.id.mapView here, and its resource
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
