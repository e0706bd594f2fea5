/*
 * Binds the six required child views of the fragment_address layout, whose root is a
 * RelativeLayout, to typed fields. Both inflate overloads end in bind, which looks each view up in
 * a fixed order. bind then builds the holder or throws an exception naming the first missing id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class FragmentAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressListView;

  @NonNull
  public final WowButton btnContinue;

  /**
   * In this layout btn_delivery and btn_pickup are ClickButton. A view of an incompatible class
   * under those ids fails with ClassCastException at the assignment in bind, not with the
   * missing-view exception.
   */
  @NonNull
  public final ClickButton btnDelivery;

  @NonNull
  public final ClickButton btnPickup;

  @NonNull
  public final TextView lblWere;

  @NonNull
  public final WowHeader wowHeader;

  /**
   * Private, so the only source of instances is bind, which has already checked that every view
   * exists.
   */
  private FragmentAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressListView, @NonNull WowButton btnContinue,
      @NonNull ClickButton btnDelivery, @NonNull ClickButton btnPickup, @NonNull TextView lblWere,
      @NonNull WowHeader wowHeader) {
    this.rootView = rootView;
    this.addressListView = addressListView;
    this.btnContinue = btnContinue;
    this.btnDelivery = btnDelivery;
    this.btnPickup = btnPickup;
    this.lblWere = lblWere;
    this.wowHeader = wowHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned root is the layout's own view. The optional addView
   * afterwards needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the resource name of the first required id that has no
   * matching child; the lookup order decides which id is reported when several are missing.
   */
  @NonNull
  public static FragmentAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break carries it to the error message
    // below.
    missingId: {
      id = R.id.address_list_view;
      RecyclerView addressListView = ViewBindings.findChildViewById(rootView, id);
      if (addressListView == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_delivery;
      ClickButton btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      ClickButton btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.lbl_were;
      TextView lblWere = ViewBindings.findChildViewById(rootView, id);
      if (lblWere == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentAddressBinding((RelativeLayout) rootView, addressListView, btnContinue,
          btnDelivery, btnPickup, lblWere, wowHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
