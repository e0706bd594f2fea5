/*
 * Holds typed references to the six views of the action_bar layout under its LinearLayout root.
 * Callers get an instance from inflate, which builds the layout and hands the root to bind, or
 * from bind on a view tree that already exists. bind looks up each view by ID and throws an
 * exception naming the first ID it cannot find. All references are final and set once by the
 * private constructor, so an instance always points at one fixed tree.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final LinearLayout btnRight;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icLeft;

  @NonNull
  public final ClickImageButton icRight;

  @NonNull
  public final TextView lblTitle;

  private ActionBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLeft,
      @NonNull LinearLayout btnRight, @NonNull RelativeLayout container,
      @NonNull ImageView icLeft, @NonNull ClickImageButton icRight, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.container = container;
    this.icLeft = icLeft;
    this.icRight = icRight;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns this layout's own root, which
    // bind needs, rather than parent; parent still supplies layout params for the root. A true
    // attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_left;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      LinearLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_left;
      ImageView icLeft = ViewBindings.findChildViewById(rootView, id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.ic_right;
      ClickImageButton icRight = ViewBindings.findChildViewById(rootView, id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be this layout's LinearLayout root; any other root type throws
      // ClassCastException before a binding is built.
      return new ActionBarBinding((LinearLayout) rootView, btnLeft, btnRight, container, icLeft,
          icRight, lblTitle);
    }
    // Example: if btn_left is found but btn_right is not, id holds R.id.btn_right, and
    // getResourceName returns it in package:id/btn_right form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
