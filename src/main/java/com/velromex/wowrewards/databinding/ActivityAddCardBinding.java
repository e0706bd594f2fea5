/*
 * Binds the eight named views of the activity_add_card layout to final fields under a
 * RelativeLayout root: a WowHeader, a WowButton, an ImageView with its LinearLayout container, and
 * four EditText fields. inflate builds the view tree from the layout and passes its root to bind.
 * bind can also be called directly on a tree inflated elsewhere. bind fetches each view by ID in a
 * fixed order and throws NullPointerException naming the first absent ID, so a returned binding
 * always has all eight references set.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityAddCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; every typed field below is looked up under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final WowButton btnAdd;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final LinearLayout mastercardBannerContainer;

  /**
   * The four EditText fields give direct access to the typed text; the binding itself reads and
   * checks none of it.
   */
  @NonNull
  public final EditText txtCardName;

  @NonNull
  public final EditText txtCardNumber;

  @NonNull
  public final EditText txtCvc;

  @NonNull
  public final EditText txtExpireData;

  private ActivityAddCardBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull WowButton btnAdd, @NonNull ImageView imageBanner,
      @NonNull LinearLayout mastercardBannerContainer, @NonNull EditText txtCardName,
      @NonNull EditText txtCardNumber, @NonNull EditText txtCvc, @NonNull EditText txtExpireData) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.btnAdd = btnAdd;
    this.imageBanner = imageBanner;
    this.mastercardBannerContainer = mastercardBannerContainer;
    this.txtCardName = txtCardName;
    this.txtCardNumber = txtCardNumber;
    this.txtCvc = txtCvc;
    this.txtExpireData = txtExpireData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root and not parent. When
    // parent is given, it still shapes the root's layout params. It is added to afterwards only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btn_add;
      WowButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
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

      id = R.id.txt_card_name;
      EditText txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      EditText txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_cvc;
      EditText txtCvc = ViewBindings.findChildViewById(rootView, id);
      if (txtCvc == null) {
        break missingId;
      }

      id = R.id.txt_expire_data;
      EditText txtExpireData = ViewBindings.findChildViewById(rootView, id);
      if (txtExpireData == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; rootView must be a RelativeLayout or the cast
      // fails.
      return new ActivityAddCardBinding((RelativeLayout) rootView, actionHeader, btnAdd,
          imageBanner, mastercardBannerContainer, txtCardName, txtCardNumber, txtCvc,
          txtExpireData);
    }
    // For example, with txt_cvc missing, id still holds R.id.txt_cvc, and the exception message
    // ends with its package:id/txt_cvc name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
