/*
 * Binds the div_puntoswow_home layout, a LinearLayout root with two TextView children found by ID.
 * The inflate overloads create the tree and pass it to bind. bind resolves both children before
 * building the binding and throws on the first one it cannot find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class DivPuntoswowHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBalanceHome;

  @NonNull
  public final TextView txtPointsHome;

  private DivPuntoswowHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBalanceHome,
      @NonNull TextView txtPointsHome) {
    this.rootView = rootView;
    this.txtBalanceHome = txtBalanceHome;
    this.txtPointsHome = txtPointsHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivPuntoswowHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, since attaching calls addView on
   * the parent.
   */
  @NonNull
  public static DivPuntoswowHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.div_puntoswow_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivPuntoswowHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // txt_balance_home is checked before txt_points_home, so when both are absent the message
    // names txt_balance_home.
    missingId: {
      id = R.id.txt_balance_home;
      TextView txtBalanceHome = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceHome == null) {
        break missingId;
      }

      id = R.id.txt_points_home;
      TextView txtPointsHome = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsHome == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DivPuntoswowHomeBinding((LinearLayout) rootView, txtBalanceHome, txtPointsHome);
    }
    // The resource name of the failed ID goes into a NullPointerException message rather than
    // being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
