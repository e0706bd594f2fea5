/*
 * Binds the layout R.layout.activity_delivery_time, whose views include an action bar, ASAP and
 * schedule buttons with icon and tick images, date and time spinners, and their containers.
 * inflate creates the tree and passes it to bind. bind resolves twelve child ids in a fixed order,
 * stops at the first absent one, and builds an immutable holder with the root cast to
 * RelativeLayout. Nothing is cached, so each call to inflate or bind yields a fresh object.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.ClickButton;

public final class ActivityDeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ClickButton btnAsap;

  @NonNull
  public final ClickButton btnDone;

  @NonNull
  public final ClickButton btnSchedule;

  @NonNull
  public final LinearLayout containerSchedule;

  @NonNull
  public final ImageView icAsap;

  @NonNull
  public final ImageView icAsapTick;

  @NonNull
  public final ImageView icSchedule;

  @NonNull
  public final ImageView icScheduleTick;

  @NonNull
  public final LinearLayout preorderContainer;

  @NonNull
  public final MaterialSpinner spinnerDate;

  @NonNull
  public final MaterialSpinner spinnerTime;

  /**
   * All thirteen references, the root plus twelve children, are fixed here and never change, so a
   * binding stays tied to the tree it was built from.
   */
  private ActivityDeliveryTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBar actionBar, @NonNull ClickButton btnAsap, @NonNull ClickButton btnDone,
      @NonNull ClickButton btnSchedule, @NonNull LinearLayout containerSchedule,
      @NonNull ImageView icAsap, @NonNull ImageView icAsapTick, @NonNull ImageView icSchedule,
      @NonNull ImageView icScheduleTick, @NonNull LinearLayout preorderContainer,
      @NonNull MaterialSpinner spinnerDate, @NonNull MaterialSpinner spinnerTime) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnAsap = btnAsap;
    this.btnDone = btnDone;
    this.btnSchedule = btnSchedule;
    this.containerSchedule = containerSchedule;
    this.icAsap = icAsap;
    this.icAsapTick = icAsapTick;
    this.icSchedule = icSchedule;
    this.icScheduleTick = icScheduleTick;
    this.preorderContainer = preorderContainer;
    this.spinnerDate = spinnerDate;
    this.spinnerTime = spinnerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to LayoutInflater. The root is added to parent afterwards, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delivery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryTimeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.action_bar;
      // A view with a matching id but another class throws ClassCastException on assignment rather
      // than breaking out.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_asap;
      ClickButton btnAsap = ViewBindings.findChildViewById(rootView, id);
      if (btnAsap == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ClickButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      ClickButton btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.container_schedule;
      LinearLayout containerSchedule = ViewBindings.findChildViewById(rootView, id);
      if (containerSchedule == null) {
        break missingId;
      }

      id = R.id.ic_asap;
      ImageView icAsap = ViewBindings.findChildViewById(rootView, id);
      if (icAsap == null) {
        break missingId;
      }

      id = R.id.ic_asap_tick;
      ImageView icAsapTick = ViewBindings.findChildViewById(rootView, id);
      if (icAsapTick == null) {
        break missingId;
      }

      id = R.id.ic_schedule;
      ImageView icSchedule = ViewBindings.findChildViewById(rootView, id);
      if (icSchedule == null) {
        break missingId;
      }

      id = R.id.ic_schedule_tick;
      ImageView icScheduleTick = ViewBindings.findChildViewById(rootView, id);
      if (icScheduleTick == null) {
        break missingId;
      }

      id = R.id.preorder_container;
      LinearLayout preorderContainer = ViewBindings.findChildViewById(rootView, id);
      if (preorderContainer == null) {
        break missingId;
      }

      id = R.id.spinner_date;
      MaterialSpinner spinnerDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDate == null) {
        break missingId;
      }

      id = R.id.spinner_time;
      MaterialSpinner spinnerTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new ActivityDeliveryTimeBinding((RelativeLayout) rootView, actionBar, btnAsap, btnDone,
          btnSchedule, containerSchedule, icAsap, icAsapTick, icSchedule, icScheduleTick,
          preorderContainer, spinnerDate, spinnerTime);
    }
    // getResourceName yields a form like "com.velromex.wowrewards:id/spinner_time", which ends the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is raised as a NullPointerException, so callers that catch that type also catch a
    // layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
