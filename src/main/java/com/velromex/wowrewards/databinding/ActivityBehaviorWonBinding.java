/*
 * Binds the layout shown after a behavior reward is won to typed fields. inflate builds the view
 * tree and bind resolves eight children by id under its RelativeLayout root. The private
 * constructor stores those references in final fields, so every field is non-null once an instance
 * exists. The first id that cannot be found, in bind's fixed order, is named in a
 * NullPointerException and no binding is created.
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
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowButton;

public final class ActivityBehaviorWonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ActionBar here is the app's widget class from its own widget package, per the import, not the
   * platform ActionBar. bind casts the action_bar view to that class.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final WowButton btnApply;

  @NonNull
  public final ClickButton btnLater;

  @NonNull
  public final LinearLayout containerImages;

  @NonNull
  public final TextView lblBusinessName;

  @NonNull
  public final TextView lblWelcomeTo;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView totalPurchases;

  private ActivityBehaviorWonBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBar actionBar, @NonNull WowButton btnApply, @NonNull ClickButton btnLater,
      @NonNull LinearLayout containerImages, @NonNull TextView lblBusinessName,
      @NonNull TextView lblWelcomeTo, @NonNull LinearLayout mainContainer,
      @NonNull TextView totalPurchases) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnApply = btnApply;
    this.btnLater = btnLater;
    this.containerImages = containerImages;
    this.lblBusinessName = lblBusinessName;
    this.lblWelcomeTo = lblWelcomeTo;
    this.mainContainer = mainContainer;
    this.totalPurchases = totalPurchases;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBehaviorWonBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent and is not attached. The caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBehaviorWonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the return value is the layout root that bind expects. When
    // attachToParent is true, the root is added to the parent by hand instead.
    View root = inflater.inflate(R.layout.activity_behavior_won, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBehaviorWonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order matters only for reporting. If both container_images and total_purchases are absent,
    // the block breaks at container_images after three successful lookups, and the exception names
    // that id alone.
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      WowButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_later;
      // The assignment casts the found view to ClickButton. A view of an unrelated class under
      // btn_later throws ClassCastException rather than breaking out.
      ClickButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.container_images;
      LinearLayout containerImages = ViewBindings.findChildViewById(rootView, id);
      if (containerImages == null) {
        break missingId;
      }

      id = R.id.lbl_business_name;
      TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (lblBusinessName == null) {
        break missingId;
      }

      id = R.id.lbl_welcome_to;
      TextView lblWelcomeTo = ViewBindings.findChildViewById(rootView, id);
      if (lblWelcomeTo == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.total_purchases;
      TextView totalPurchases = ViewBindings.findChildViewById(rootView, id);
      if (totalPurchases == null) {
        break missingId;
      }

      return new ActivityBehaviorWonBinding((RelativeLayout) rootView, actionBar, btnApply,
          btnLater, containerImages, lblBusinessName, lblWelcomeTo, mainContainer, totalPurchases);
    }
    // Failure path only. The numeric id is turned into its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
