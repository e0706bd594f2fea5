/*
 * Holds typed references to the children of the delivery_time_layout resource, so callers can
 * reach them without their own findViewById calls. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up nine children by ID under the root, casts the root to
 * RelativeLayout and builds the instance through the private constructor. A caller that already
 * has an inflated view can call bind directly. Every field is final and set once, so a binding
 * stays tied to the views it was built from.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; bind is the only way
 * to get an instance, since the constructor is private.
 */
public final class DeliveryTimeLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final LinearLayout containerTime;

  @NonNull
  public final TextView deliveryDate;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RadioButton optionAsap;

  @NonNull
  public final RadioButton optionLater;

  @NonNull
  public final RadioGroup optionSelected;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so every argument must
   * already be non-null.
   */
  private DeliveryTimeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull WowButton btnContinue, @NonNull LinearLayout containerTime,
      @NonNull TextView deliveryDate, @NonNull TextView deliveryTime,
      @NonNull LinearLayout mainContainer, @NonNull RadioButton optionAsap,
      @NonNull RadioButton optionLater, @NonNull RadioGroup optionSelected) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.containerTime = containerTime;
    this.deliveryDate = deliveryDate;
    this.deliveryTime = deliveryTime;
    this.mainContainer = mainContainer;
    this.optionAsap = optionAsap;
    this.optionLater = optionLater;
    this.optionSelected = optionSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout params from a container and is
    // attached nowhere; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; the parent, when given, only supplies layout params. With attachToParent true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.delivery_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Checks run in field order and stop at the first failure; if both btn_continue and
    // option_later are absent, id still holds btn_continue when the break runs, so only that name
    // is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container_time;
      LinearLayout containerTime = ViewBindings.findChildViewById(rootView, id);
      if (containerTime == null) {
        break missingId;
      }

      id = R.id.delivery_date;
      TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDate == null) {
        break missingId;
      }

      id = R.id.delivery_time;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.option_asap;
      RadioButton optionAsap = ViewBindings.findChildViewById(rootView, id);
      if (optionAsap == null) {
        break missingId;
      }

      id = R.id.option_later;
      RadioButton optionLater = ViewBindings.findChildViewById(rootView, id);
      if (optionLater == null) {
        break missingId;
      }

      id = R.id.option_selected;
      RadioGroup optionSelected = ViewBindings.findChildViewById(rootView, id);
      if (optionSelected == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new DeliveryTimeLayoutBinding((RelativeLayout) rootView, btnClose, btnContinue,
          containerTime, deliveryDate, deliveryTime, mainContainer, optionAsap, optionLater,
          optionSelected);
    }
    // getResourceName turns the failed ID into its full package:type/entry name, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
