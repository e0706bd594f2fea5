/*
 * Binds the views of the activity_behaviors layout to typed final fields, so callers can reach
 * them without their own id lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind. bind resolves
 * every required id under the root in a fixed order and builds the binding only when all of them
 * are found. The first id that resolves to nothing ends the search and raises an exception naming
 * it. Once built, the object holds only references and changes no view state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityBehaviorsBinding implements ViewBinding {
  /**
   * The layout's root view itself: bind casts the view it is given to RelativeLayout instead of
   * looking it up by id, and getRoot hands this back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final ImageView businessImage;

  @NonNull
  public final CardView businessImageContainer;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final LinearLayout containerCurrentRewards;

  @NonNull
  public final LinearLayout containerDiamonds;

  @NonNull
  public final LinearLayout containerListCurrentRewards;

  @NonNull
  public final LinearLayout containerListNextRewards;

  @NonNull
  public final LinearLayout containerNextRewards;

  @NonNull
  public final RelativeLayout containerProductDetails;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView purchasesStatus;

  @NonNull
  public final TextView purchasesStatus2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView titleCompletePurchases;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityBehaviorsBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull ImageView businessImage,
      @NonNull CardView businessImageContainer, @NonNull TextView businessName,
      @NonNull LinearLayout containerCurrentRewards, @NonNull LinearLayout containerDiamonds,
      @NonNull LinearLayout containerListCurrentRewards,
      @NonNull LinearLayout containerListNextRewards, @NonNull LinearLayout containerNextRewards,
      @NonNull RelativeLayout containerProductDetails, @NonNull TextView lblDescription,
      @NonNull TextView purchasesStatus, @NonNull TextView purchasesStatus2,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar seekBar,
      @NonNull TextView titleCompletePurchases) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.businessImage = businessImage;
    this.businessImageContainer = businessImageContainer;
    this.businessName = businessName;
    this.containerCurrentRewards = containerCurrentRewards;
    this.containerDiamonds = containerDiamonds;
    this.containerListCurrentRewards = containerListCurrentRewards;
    this.containerListNextRewards = containerListNextRewards;
    this.containerNextRewards = containerNextRewards;
    this.containerProductDetails = containerProductDetails;
    this.lblDescription = lblDescription;
    this.purchasesStatus = purchasesStatus;
    this.purchasesStatus2 = purchasesStatus2;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.titleCompletePurchases = titleCompletePurchases;
  }

  /**
   * Returns the same root object on every call; no view is created here.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityBehaviorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // and a non-null parent still supplies layout parameters. Attaching is done separately below
    // so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_behaviors, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a failed lookup it still names that id, and the code
    // after the labelled block turns it into the message.
    int id;
    // Labelled block that gives every missing view a single exit: each break skips the constructor
    // call and lands on the throw below, so the method either returns a complete binding or
    // throws.
    missingId: {
      id = R.id.action_header;
      // findChildViewById searches the views under rootView and returns null when none carries
      // this id; a view with this id but of another type makes the assignment throw a
      // ClassCastException.
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.container_current_rewards;
      LinearLayout containerCurrentRewards = ViewBindings.findChildViewById(rootView, id);
      if (containerCurrentRewards == null) {
        break missingId;
      }

      id = R.id.container_diamonds;
      LinearLayout containerDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (containerDiamonds == null) {
        break missingId;
      }

      id = R.id.container_list_current_rewards;
      LinearLayout containerListCurrentRewards = ViewBindings.findChildViewById(rootView, id);
      if (containerListCurrentRewards == null) {
        break missingId;
      }

      id = R.id.container_list_next_rewards;
      LinearLayout containerListNextRewards = ViewBindings.findChildViewById(rootView, id);
      if (containerListNextRewards == null) {
        break missingId;
      }

      id = R.id.container_next_rewards;
      LinearLayout containerNextRewards = ViewBindings.findChildViewById(rootView, id);
      if (containerNextRewards == null) {
        break missingId;
      }

      id = R.id.container_product_details;
      RelativeLayout containerProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerProductDetails == null) {
        break missingId;
      }

      id = R.id.lbl_description;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.purchases_status;
      TextView purchasesStatus = ViewBindings.findChildViewById(rootView, id);
      if (purchasesStatus == null) {
        break missingId;
      }

      id = R.id.purchases_status_2;
      TextView purchasesStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (purchasesStatus2 == null) {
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

      id = R.id.title_complete_purchases;
      TextView titleCompletePurchases = ViewBindings.findChildViewById(rootView, id);
      if (titleCompletePurchases == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout; a view of another type passed to bind fails here with a
      // ClassCastException.
      return new ActivityBehaviorsBinding((RelativeLayout) rootView, actionHeader, businessImage,
          businessImageContainer, businessName, containerCurrentRewards, containerDiamonds,
          containerListCurrentRewards, containerListNextRewards, containerNextRewards,
          containerProductDetails, lblDescription, purchasesStatus, purchasesStatus2, scrollView,
          seekBar, titleCompletePurchases);
    }
    // Resolves the full name, for example "com.velromex.wowrewards:id/seek_bar", so the message
    // shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported: if both seek_bar and title_complete_purchases were
    // absent, the search stops at seek_bar because it is checked earlier, and the message ends
    // with that id. The exception is not caught here, so it reaches whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
