/*
 * Gives typed access to the views of the container_wow_points_new_version layout, whose root is a
 * CardView. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up each of ten
 * required children by id and builds an instance only when all of them are found; otherwise it
 * throws with the resource name of the first id that was missing. Every field is final and set
 * once in the private constructor.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ContainerWowPointsNewVersionBinding implements ViewBinding {
  /**
   * The layout root handed back by getRoot; bind passes the same object here and as boxPoints.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child: bind assigns the cast root to this field without any id lookup, so it is
   * the same object as rootView.
   */
  @NonNull
  public final CardView boxPoints;

  @NonNull
  public final TextView cardWowPointsDescription;

  @NonNull
  public final TextView cardWowPointsTitle;

  @NonNull
  public final ConstraintLayout containerWowPoints;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imgWowPoints;

  @NonNull
  public final RelativeLayout showRewards;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final ImageView wowLogo;

  /**
   * Private so that instances come only from bind, which has already checked that every view it
   * passes is non-null.
   */
  private ContainerWowPointsNewVersionBinding(@NonNull CardView rootView,
      @NonNull CardView boxPoints, @NonNull TextView cardWowPointsDescription,
      @NonNull TextView cardWowPointsTitle, @NonNull ConstraintLayout containerWowPoints,
      @NonNull ImageView imageArrow, @NonNull ImageView imgWowPoints,
      @NonNull RelativeLayout showRewards, @NonNull TextView textView, @NonNull TextView txtBalance,
      @NonNull TextView txtPoints, @NonNull ImageView wowLogo) {
    this.rootView = rootView;
    this.boxPoints = boxPoints;
    this.cardWowPointsDescription = cardWowPointsDescription;
    this.cardWowPointsTitle = cardWowPointsTitle;
    this.containerWowPoints = containerWowPoints;
    this.imageArrow = imageArrow;
    this.imgWowPoints = imgWowPoints;
    this.showRewards = showRewards;
    this.textView = textView;
    this.txtBalance = txtBalance;
    this.txtPoints = txtPoints;
    this.wowLogo = wowLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerWowPointsNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerWowPointsNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // itself rather than parent, while parent still supplies the layout params; the root is then
    // added by hand. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.container_wow_points_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerWowPointsNewVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed. The lookups run in this order, so the message names the first
    // missing view: if both txt_balance and txt_points are absent, it reports txt_balance.
    missingId: {
      // The root is cast, not searched for; a root that is not a CardView fails here with
      // ClassCastException before any lookup runs.
      CardView boxPoints = (CardView) rootView;

      id = R.id.card_wow_points_description;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches, which the check turns into the error path.
      TextView cardWowPointsDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardWowPointsDescription == null) {
        break missingId;
      }

      id = R.id.card_wow_points_title;
      TextView cardWowPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardWowPointsTitle == null) {
        break missingId;
      }

      id = R.id.container_wow_points;
      ConstraintLayout containerWowPoints = ViewBindings.findChildViewById(rootView, id);
      if (containerWowPoints == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.img_wow_points;
      ImageView imgWowPoints = ViewBindings.findChildViewById(rootView, id);
      if (imgWowPoints == null) {
        break missingId;
      }

      id = R.id.show_rewards;
      RelativeLayout showRewards = ViewBindings.findChildViewById(rootView, id);
      if (showRewards == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_points;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.wow_logo;
      ImageView wowLogo = ViewBindings.findChildViewById(rootView, id);
      if (wowLogo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; rootView is passed twice, once as the root
      // and once as boxPoints.
      return new ContainerWowPointsNewVersionBinding((CardView) rootView, boxPoints,
          cardWowPointsDescription, cardWowPointsTitle, containerWowPoints, imageArrow,
          imgWowPoints, showRewards, textView, txtBalance, txtPoints, wowLogo);
    }
    // getResourceName gives the full name, e.g. "Missing required view with ID:
    // com.velromex.wowrewards:id/txt_points".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
