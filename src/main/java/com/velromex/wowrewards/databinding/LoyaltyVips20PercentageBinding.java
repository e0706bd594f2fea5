/*
 * Keeps typed references to the views of the loyalty_vips_20_percentage layout, whose root is a
 * LinearLayout: a how-to-work text view, a stamps container, a rounded logo image inside a
 * relative layout, and a benefit body text. Either inflate overload creates the view and passes it
 * to bind. bind finds every child by id and returns a holder only when all five are present;
 * otherwise it throws, naming the missing one.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class LoyaltyVips20PercentageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHowToWork;

  @NonNull
  public final LinearLayout containerStamps;

  @NonNull
  public final RoundedImageView imgLogo;

  @NonNull
  public final RelativeLayout itemLogo;

  @NonNull
  public final TextView txtBenefitBody;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private LoyaltyVips20PercentageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHowToWork, @NonNull LinearLayout containerStamps,
      @NonNull RoundedImageView imgLogo, @NonNull RelativeLayout itemLogo,
      @NonNull TextView txtBenefitBody) {
    this.rootView = rootView;
    this.btnHowToWork = btnHowToWork;
    this.containerStamps = containerStamps;
    this.imgLogo = imgLogo;
    this.itemLogo = itemLogo;
    this.txtBenefitBody = txtBenefitBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyVips20PercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root has no parent-specific layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyVips20PercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it choose the layout params, and
    // attaching happens separately below. A true attachToParent together with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.loyalty_vips_20_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyVips20PercentageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first failing lookup ends the block. For example, with container_stamps and
      // txt_benefit_body both absent, only container_stamps is reported.
      id = R.id.btn_how_to_work;
      TextView btnHowToWork = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToWork == null) {
        break missingId;
      }

      id = R.id.container_stamps;
      LinearLayout containerStamps = ViewBindings.findChildViewById(rootView, id);
      if (containerStamps == null) {
        break missingId;
      }

      id = R.id.img_logo;
      RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.item_logo;
      RelativeLayout itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      id = R.id.txt_benefit_body;
      TextView txtBenefitBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefitBody == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root of the inflated or supplied view is not a
      // LinearLayout.
      return new LoyaltyVips20PercentageBinding((LinearLayout) rootView, btnHowToWork,
          containerStamps, imgLogo, itemLogo, txtBenefitBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
