/*
 * Binds the views of the activity_behaviors_rewards layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate creates the layout and then calls bind. bind looks up fifteen
 * required ids under the given root in a fixed order, builds the binding only if every lookup
 * succeeds, and otherwise throws with the first missing id. The id action_header is typed
 * RelativeLayout here, while ActivityBehaviorsBinding types the same id as WowHeader, so each
 * binding expects only its own layout.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityBehaviorsRewardsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain RelativeLayout, so callers get only RelativeLayout methods on it, not the
   * custom header type used for this id in ActivityBehaviorsBinding.
   */
  @NonNull
  public final RelativeLayout actionHeader;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final CardView businessImageContainer;

  @NonNull
  public final LinearLayout containerDiamonds;

  @NonNull
  public final LinearLayout containerListNextRewards;

  @NonNull
  public final RelativeLayout containerProductDetails;

  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final TextView purchasesLap;

  @NonNull
  public final TextView purchasesStatus;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView titleBottom;

  @NonNull
  public final TextView titleMyRewards;

  @NonNull
  public final WowHeader wowHeader;

  @NonNull
  public final LinearLayout wowPlusHeader;

  /**
   * Private, so instances are made only by bind once every argument is known to be non-null.
   */
  private ActivityBehaviorsRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionHeader, @NonNull ImageView businessImage,
      @NonNull CardView businessImageContainer, @NonNull LinearLayout containerDiamonds,
      @NonNull LinearLayout containerListNextRewards,
      @NonNull RelativeLayout containerProductDetails,
      @NonNull CoordinatorLayout containerSnackbar, @NonNull TextView purchasesLap,
      @NonNull TextView purchasesStatus, @NonNull NestedScrollView scrollView,
      @NonNull SeekBar seekBar, @NonNull TextView titleBottom, @NonNull TextView titleMyRewards,
      @NonNull WowHeader wowHeader, @NonNull LinearLayout wowPlusHeader) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.businessImage = businessImage;
    this.businessImageContainer = businessImageContainer;
    this.containerDiamonds = containerDiamonds;
    this.containerListNextRewards = containerListNextRewards;
    this.containerProductDetails = containerProductDetails;
    this.containerSnackbar = containerSnackbar;
    this.purchasesLap = purchasesLap;
    this.purchasesStatus = purchasesStatus;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.titleBottom = titleBottom;
    this.titleMyRewards = titleMyRewards;
    this.wowHeader = wowHeader;
    this.wowPlusHeader = wowPlusHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBehaviorsRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorsRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root, which
    // bind needs; a non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_behaviors_rewards, parent, false);
    // Attaching happens here instead, and a true flag with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorsRewardsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so that after a break it identifies the missing
    // view.
    int id;
    // Every null check breaks out of this labelled block, skipping the constructor, so the method
    // never returns a partly filled binding.
    missingId: {
      id = R.id.action_header;
      // Returns null when no view under rootView has this id; a view with this id but of another
      // type makes the assignment throw a ClassCastException instead.
      RelativeLayout actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.business_image;
      ImageView businessImage = ViewBindings.findChildViewById(rootView, id);
      if (businessImage == null) {
        break missingId;
      }

      id = R.id.business_image_container;
      CardView businessImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessImageContainer == null) {
        break missingId;
      }

      id = R.id.container_diamonds;
      LinearLayout containerDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (containerDiamonds == null) {
        break missingId;
      }

      id = R.id.container_list_next_rewards;
      LinearLayout containerListNextRewards = ViewBindings.findChildViewById(rootView, id);
      if (containerListNextRewards == null) {
        break missingId;
      }

      id = R.id.container_product_details;
      RelativeLayout containerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDetails == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.purchases_lap;
      TextView purchasesLap = ViewBindings.findChildViewById(rootView, id);
      if (purchasesLap == null) {
        break missingId;
      }

      id = R.id.purchases_status;
      TextView purchasesStatus = ViewBindings.findChildViewById(rootView, id);
      if (purchasesStatus == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title_bottom;
      TextView titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = R.id.title_my_rewards;
      TextView titleMyRewards = ViewBindings.findChildViewById(rootView, id);
      if (titleMyRewards == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      id = R.id.wow_plus_header;
      LinearLayout wowPlusHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowPlusHeader == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; a root that is not a ConstraintLayout
      // fails this cast with a ClassCastException.
      return new ActivityBehaviorsRewardsBinding((ConstraintLayout) rootView, actionHeader,
          businessImage, businessImageContainer, containerDiamonds, containerListNextRewards,
          containerProductDetails, containerSnackbar, purchasesLap, purchasesStatus, scrollView,
          seekBar, titleBottom, titleMyRewards, wowHeader, wowPlusHeader);
    }
    // The resolved name, for example "com.velromex.wowrewards:id/container_snackbar", is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so a layout missing both purchases_lap and title_bottom
    // reports purchases_lap, which is checked earlier. Nothing here catches the exception, so it
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
