/*
 * Binds the layout R.layout.activity_internet_connection, with its action bar, back button, retry
 * button and title. inflate creates the tree and bind looks up four child ids in order. bind
 * throws with the first absent id's name, and otherwise keeps the children with the root in an
 * immutable holder.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ActivityInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found by id under the root, and a separate object from rootView itself.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ClickImageButton btnBack;

  @NonNull
  public final ClickButton btnRetry;

  @NonNull
  public final TextView lblTitle;

  /**
   * Private, so every instance comes from bind with all four children found.
   */
  private ActivityInternetConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ClickImageButton btnBack,
      @NonNull ClickButton btnRetry, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflation: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off and adds the view manually, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_internet_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetConnectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ClickImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      ClickButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // rootView is cast only after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child is present.
      return new ActivityInternetConnectionBinding((RelativeLayout) rootView, actionBar, btnBack,
          btnRetry, lblTitle);
    }
    // Gives a message such as "Missing required view with ID:
    // com.velromex.wowrewards:id/btn_retry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
