/*
 * Binds a layout whose RelativeLayout root contains one title text view, and exposes that root
 * both through getRoot and as the layout field. Because there is only one child to find, bind
 * checks it once and throws right there if it is missing.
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

public final class NotificationSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView title;

  private NotificationSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    // Otherwise the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.notification_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSmallBinding bind(@NonNull View rootView) {
    // The root doubles as the layout field. This cast throws ClassCastException before any lookup
    // if the root is not a RelativeLayout.
    RelativeLayout layout = (RelativeLayout) rootView;

    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // Turns the id into its full resource name so the exception message identifies the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NotificationSmallBinding((RelativeLayout) rootView, layout, title);
  }
}
