/*
 * Binds the item_card layout. bind finds a ClickImageButton, an ImageView, a LinearLayout and two
 * TextViews under a RelativeLayout root, in that order, and builds a holder only if all five
 * exist. itemCard comes from an id lookup and is a LinearLayout while the root is a
 * RelativeLayout, so the two are different views.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageButton btnRemove;

  @NonNull
  public final ImageView icCardType;

  @NonNull
  public final LinearLayout itemCard;

  @NonNull
  public final TextView lblCardNumber;

  @NonNull
  public final TextView lblCardSubtext;

  private ItemCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageButton btnRemove, @NonNull ImageView icCardType,
      @NonNull LinearLayout itemCard, @NonNull TextView lblCardNumber,
      @NonNull TextView lblCardSubtext) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.icCardType = icCardType;
    this.itemCard = itemCard;
    this.lblCardNumber = lblCardNumber;
    this.lblCardSubtext = lblCardSubtext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the returned view stays the layout root so bind can
    // cast it.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup jumps past the constructor call to the error path, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.btn_remove;
      ClickImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ic_card_type;
      ImageView icCardType = ViewBindings.findChildViewById(rootView, id);
      if (icCardType == null) {
        break missingId;
      }

      id = R.id.item_card;
      LinearLayout itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.lbl_card_number;
      TextView lblCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (lblCardNumber == null) {
        break missingId;
      }

      id = R.id.lbl_card_subtext;
      TextView lblCardSubtext = ViewBindings.findChildViewById(rootView, id);
      if (lblCardSubtext == null) {
        break missingId;
      }

      // All five children were found; the RelativeLayout cast is the last point of failure.
      return new ItemCardBinding((RelativeLayout) rootView, btnRemove, icCardType, itemCard,
          lblCardNumber, lblCardSubtext);
    }
    // For example, if lbl_card_number is missing, btn_remove, ic_card_type and item_card passed,
    // lbl_card_subtext is never checked, and the message names lbl_card_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
