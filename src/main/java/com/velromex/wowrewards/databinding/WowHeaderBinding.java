/*
 * Holds typed references to the header layout's views under a ConstraintLayout root: two image
 * buttons, a title, a nested container and two guidelines. Both inflate overloads inflate the
 * layout and delegate to bind. bind resolves each child by ID in a fixed order and either returns
 * a complete holder or throws, naming the first ID it could not find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class WowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView title;

  private WowHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLeft,
      @NonNull ImageView btnRight, @NonNull ConstraintLayout container,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.container = container;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added afterwards, so bind sees the
    // header's own root, not parent.
    View root = inflater.inflate(R.layout.wow_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_left, btn_right, container, guideline_left, guideline_right, title. If
    // btn_right and title are both absent, the error names btn_right, because the block is left at
    // the first null.
    missingId: {
      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // Unlike the outlined button binding, container here is a child found by ID, not the root
      // view.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException even
      // when every child was found.
      return new WowHeaderBinding((ConstraintLayout) rootView, btnLeft, btnRight, container,
          guidelineLeft, guidelineRight, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // exception type is NullPointerException, which callers handling missing views must expect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
