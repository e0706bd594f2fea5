/*
 * Keeps typed references to the views of a rewards-circles layout whose root is a
 * ConstraintLayout: two nested constraint layouts, two text views and six guidelines. Both inflate
 * overloads build the view and hand it to bind, and callers may also call bind on a view they
 * already have. bind looks up each child by resource id and either returns a complete,
 * unchangeable holder or throws naming the missing view.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class LayoutVipsRewardsCirclesBinding implements ViewBinding {
  /**
   * This is the same object as containerCircles, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerCircles;

  @NonNull
  public final Guideline gDiscount;

  @NonNull
  public final Guideline gEarn;

  @NonNull
  public final Guideline h41;

  @NonNull
  public final Guideline h83;

  @NonNull
  public final ConstraintLayout smallCircle;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final ConstraintLayout topCircle;

  @NonNull
  public final Guideline v40;

  @NonNull
  public final Guideline v85;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private LayoutVipsRewardsCirclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCircles, @NonNull Guideline gDiscount,
      @NonNull Guideline gEarn, @NonNull Guideline h41, @NonNull Guideline h83,
      @NonNull ConstraintLayout smallCircle, @NonNull TextView textDiscount,
      @NonNull TextView textEarn, @NonNull ConstraintLayout topCircle, @NonNull Guideline v40,
      @NonNull Guideline v85) {
    this.rootView = rootView;
    this.containerCircles = containerCircles;
    this.gDiscount = gDiscount;
    this.gEarn = gEarn;
    this.h41 = h41;
    this.h83 = h83;
    this.smallCircle = smallCircle;
    this.textDiscount = textDiscount;
    this.textEarn = textEarn;
    this.topCircle = topCircle;
    this.v40 = v40;
    this.v85 = v85;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipsRewardsCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipsRewardsCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that suit
    // that parent without adding the view, and the next lines do the attaching when asked. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_vips_rewards_circles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipsRewardsCirclesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as containerCircles, so no lookup is done for it. This cast throws
      // ClassCastException before any lookup if the layout's root is not a ConstraintLayout.
      ConstraintLayout containerCircles = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // view is reported. For example, if g_earn and h_41 are both absent, the block breaks at
      // g_earn and h_41 is never checked.
      id = R.id.g_discount;
      Guideline gDiscount = ViewBindings.findChildViewById(rootView, id);
      if (gDiscount == null) {
        break missingId;
      }

      id = R.id.g_earn;
      Guideline gEarn = ViewBindings.findChildViewById(rootView, id);
      if (gEarn == null) {
        break missingId;
      }

      id = R.id.h_41;
      Guideline h41 = ViewBindings.findChildViewById(rootView, id);
      if (h41 == null) {
        break missingId;
      }

      id = R.id.h_83;
      Guideline h83 = ViewBindings.findChildViewById(rootView, id);
      if (h83 == null) {
        break missingId;
      }

      id = R.id.small_circle;
      ConstraintLayout smallCircle = ViewBindings.findChildViewById(rootView, id);
      if (smallCircle == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_earn;
      TextView textEarn = ViewBindings.findChildViewById(rootView, id);
      if (textEarn == null) {
        break missingId;
      }

      id = R.id.top_circle;
      ConstraintLayout topCircle = ViewBindings.findChildViewById(rootView, id);
      if (topCircle == null) {
        break missingId;
      }

      id = R.id.v_40;
      Guideline v40 = ViewBindings.findChildViewById(rootView, id);
      if (v40 == null) {
        break missingId;
      }

      id = R.id.v_85;
      Guideline v85 = ViewBindings.findChildViewById(rootView, id);
      if (v85 == null) {
        break missingId;
      }

      return new LayoutVipsRewardsCirclesBinding((ConstraintLayout) rootView, containerCircles,
          gDiscount, gEarn, h41, h83, smallCircle, textDiscount, textEarn, topCircle, v40, v85
      );
    }
    // This point is reached only through a break, and id still holds the lookup that failed.
    // getResourceName turns that id into its full resource name, which then appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
