/*
 * Gives typed access to the views of the activity_loyaltycard_list layout, so callers use
 * twenty-one final fields instead of repeated ID lookups. The constructor is private, so an
 * instance comes only from inflate or bind. inflate builds the view tree and hands it to bind,
 * which looks up every view by ID and throws if any is absent. The instance keeps fixed references
 * to one tree, so a freshly inflated tree needs a new binding.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.WowButton;

public final class ActivityLoyaltycardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RelativeLayout actionHeader;

  @NonNull
  public final WowButton btnAdd;

  @NonNull
  public final WowButton btnAddCard;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final TextView btnGorewards;

  @NonNull
  public final TextView btnSendEmail;

  @NonNull
  public final LinearLayout containerCard;

  @NonNull
  public final LinearLayout containerCardAdd;

  @NonNull
  public final LinearLayout containerCardInfo;

  @NonNull
  public final LinearLayout containerRewards;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final TextView lblWowRewards;

  @NonNull
  public final TextView txtCardAddHeader;

  /**
   * txtCardCode and txtCardPin are the only EditText fields here; every other txt field is a
   * read-only TextView.
   */
  @NonNull
  public final EditText txtCardCode;

  @NonNull
  public final EditText txtCardPin;

  @NonNull
  public final TextView txtCardUpdate;

  @NonNull
  public final TextView txtDisplayNum;

  @NonNull
  public final TextView txtNoRewards;

  @NonNull
  public final TextView txtRemember;

  @NonNull
  public final TextView txtVisits;

  private ActivityLoyaltycardListBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBar actionBar, @NonNull RelativeLayout actionHeader,
      @NonNull WowButton btnAdd, @NonNull WowButton btnAddCard, @NonNull ImageView btnCamera,
      @NonNull TextView btnGorewards, @NonNull TextView btnSendEmail,
      @NonNull LinearLayout containerCard, @NonNull LinearLayout containerCardAdd,
      @NonNull LinearLayout containerCardInfo, @NonNull LinearLayout containerRewards,
      @NonNull ImageView imgCard, @NonNull TextView lblWowRewards,
      @NonNull TextView txtCardAddHeader, @NonNull EditText txtCardCode, @NonNull EditText txtCardPin,
      @NonNull TextView txtCardUpdate, @NonNull TextView txtDisplayNum,
      @NonNull TextView txtNoRewards, @NonNull TextView txtRemember, @NonNull TextView txtVisits) {
    // Stores references only and performs no null checks of its own; the non-null contract of
    // every field rests on bind having checked each lookup first.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionHeader = actionHeader;
    this.btnAdd = btnAdd;
    this.btnAddCard = btnAddCard;
    this.btnCamera = btnCamera;
    this.btnGorewards = btnGorewards;
    this.btnSendEmail = btnSendEmail;
    this.containerCard = containerCard;
    this.containerCardAdd = containerCardAdd;
    this.containerCardInfo = containerCardInfo;
    this.containerRewards = containerRewards;
    this.imgCard = imgCard;
    this.lblWowRewards = lblWowRewards;
    this.txtCardAddHeader = txtCardAddHeader;
    this.txtCardCode = txtCardCode;
    this.txtCardPin = txtCardPin;
    this.txtCardUpdate = txtCardUpdate;
    this.txtDisplayNum = txtDisplayNum;
    this.txtNoRewards = txtNoRewards;
    this.txtRemember = txtRemember;
    this.txtVisits = txtVisits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltycardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the returned root has no parent until the caller
    // adds it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltycardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because inflate with true would
    // return the parent rather than the layout's own root; the parent is still passed so the
    // root's layout parameters are resolved against it.
    View root = inflater.inflate(R.layout.activity_loyaltycard_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltycardListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below reports.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so the block finishes
    // normally only when all twenty-one views are found.
    missingId: {
      id = R.id.action_bar;
      // Searches the views beneath rootView; the first ID that is absent stops the scan, so later
      // IDs are never checked in that call.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_header;
      RelativeLayout actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btn_add;
      WowButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_add_card;
      WowButton btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gorewards;
      TextView btnGorewards = ViewBindings.findChildViewById(rootView, id);
      if (btnGorewards == null) {
        break missingId;
      }

      id = R.id.btn_send_email;
      TextView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.container_card;
      LinearLayout containerCard = ViewBindings.findChildViewById(rootView, id);
      if (containerCard == null) {
        break missingId;
      }

      id = R.id.container_card_add;
      LinearLayout containerCardAdd = ViewBindings.findChildViewById(rootView, id);
      if (containerCardAdd == null) {
        break missingId;
      }

      id = R.id.container_card_info;
      LinearLayout containerCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerCardInfo == null) {
        break missingId;
      }

      id = R.id.container_rewards;
      LinearLayout containerRewards = ViewBindings.findChildViewById(rootView, id);
      if (containerRewards == null) {
        break missingId;
      }

      id = R.id.img_card;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.lbl_wow_rewards;
      TextView lblWowRewards = ViewBindings.findChildViewById(rootView, id);
      if (lblWowRewards == null) {
        break missingId;
      }

      id = R.id.txt_card_add_header;
      TextView txtCardAddHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtCardAddHeader == null) {
        break missingId;
      }

      id = R.id.txt_card_code;
      EditText txtCardCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCardCode == null) {
        break missingId;
      }

      id = R.id.txt_card_pin;
      EditText txtCardPin = ViewBindings.findChildViewById(rootView, id);
      if (txtCardPin == null) {
        break missingId;
      }

      id = R.id.txt_card_update;
      TextView txtCardUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtCardUpdate == null) {
        break missingId;
      }

      id = R.id.txt_display_num;
      TextView txtDisplayNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayNum == null) {
        break missingId;
      }

      id = R.id.txt_no_rewards;
      TextView txtNoRewards = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRewards == null) {
        break missingId;
      }

      id = R.id.txtRemember;
      TextView txtRemember = ViewBindings.findChildViewById(rootView, id);
      if (txtRemember == null) {
        break missingId;
      }

      id = R.id.txt_visits;
      TextView txtVisits = ViewBindings.findChildViewById(rootView, id);
      if (txtVisits == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded; a root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new ActivityLoyaltycardListBinding((RelativeLayout) rootView, actionBar, actionHeader,
          btnAdd, btnAddCard, btnCamera, btnGorewards, btnSendEmail, containerCard,
          containerCardAdd, containerCardInfo, containerRewards, imgCard, lblWowRewards,
          txtCardAddHeader, txtCardCode, txtCardPin, txtCardUpdate, txtDisplayNum, txtNoRewards,
          txtRemember, txtVisits);
    }
    // If action_bar and action_header are found but btn_add is not, id still equals R.id.btn_add,
    // and its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
