/*
 * Binds the div_puntoswow layout, a LinearLayout root with one TextView child found by ID. inflate
 * builds the tree and calls bind. bind either returns a binding holding that child or throws an
 * exception naming its missing ID.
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

public final class DivPuntoswowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPoints;

  private DivPuntoswowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DivPuntoswowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DivPuntoswowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; addView runs only when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.div_puntoswow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DivPuntoswowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // With a single lookup, the only ID that can ever be reported on failure is txt_points.
    missingId: {
      id = R.id.txt_points;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DivPuntoswowBinding((LinearLayout) rootView, txtPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
