/*
 * Gives typed access to the views in the checkin_disabled_layout resource: a ClickImageButton, a
 * LinearLayout and a TextView inside a CardView root. inflate builds the tree and delegates to
 * bind, which resolves the three children in a fixed order and constructs the instance only when
 * all are present.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class CheckinDisabledLayoutBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to CardView only after all three lookups succeed, so a root
   * of another type fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ClickImageButton btnClose;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView showRestaurants;

  private CheckinDisabledLayoutBinding(@NonNull CardView rootView,
      @NonNull ClickImageButton btnClose, @NonNull LinearLayout mainContainer,
      @NonNull TextView showRestaurants) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.mainContainer = mainContainer;
    this.showRestaurants = showRestaurants;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinDisabledLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinDisabledLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkin_disabled_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinDisabledLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run btn_close, main_container, show_restaurants in that order; if the first two
    // exist but show_restaurants does not, id holds R.id.show_restaurants when the block is left,
    // and that is the name reported.
    missingId: {
      id = R.id.btn_close;
      ClickImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.show_restaurants;
      TextView showRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (showRestaurants == null) {
        break missingId;
      }

      return new CheckinDisabledLayoutBinding((CardView) rootView, btnClose, mainContainer,
          showRestaurants);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
