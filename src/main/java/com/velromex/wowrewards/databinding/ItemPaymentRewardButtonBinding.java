/*
 * Binds the views of the item_payment_reward_button layout, a RelativeLayout root with an image, a
 * points label, a title label and a radio button, to typed final fields. Each inflate overload
 * inflates the layout and passes the root to bind. bind resolves the ids one after another and
 * calls the private constructor only after all of them are found. A missing view ends bind with a
 * NullPointerException whose message holds that id's resource name, so no partly filled binding
 * can be returned.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

@SuppressWarnings("ALL")
public final class ItemPaymentRewardButtonBinding implements ViewBinding {
  /**
   * Same object as itemPaymethod, because bind passes the cast root for both constructor
   * parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout itemPaymethod;

  @NonNull
  public final TextView lblPoints;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RadioButton rdButton;

  private ItemPaymentRewardButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout itemPaymethod, @NonNull TextView lblPoints,
      @NonNull TextView lblTitle, @NonNull RadioButton rdButton) {
    this.rootView = rootView;
    this.img = img;
    this.itemPaymethod = itemPaymethod;
    this.lblPoints = lblPoints;
    this.lblTitle = lblTitle;
    this.rdButton = rdButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRewardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so parent contributes only layout parameters. The
   * explicit addView does the attaching and requires a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ItemPaymentRewardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_reward_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRewardButtonBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // No lookup is made for the root entry, so id still names img at this point. A root of any
      // other class throws a ClassCastException rather than the missing-view exception.
      RelativeLayout itemPaymethod = (RelativeLayout) rootView;

      id = R.id.lbl_points;
      TextView lblPoints = ViewBindings.findChildViewById(rootView, id);
      if (lblPoints == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.rd_button;
      RadioButton rdButton = ViewBindings.findChildViewById(rootView, id);
      if (rdButton == null) {
        break missingId;
      }

      return new ItemPaymentRewardButtonBinding((RelativeLayout) rootView, img, itemPaymethod,
          lblPoints, lblTitle, rdButton);
    }
    // Only the first absent view is reported. With lbl_points and rd_button both missing, the
    // message names lbl_points, because lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
