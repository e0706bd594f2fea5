/*
 * Binds a ConstraintLayout root that holds a WebView and a WowHeader. Inflate builds
 * R.layout.work_in_alsea_layout and passes the root to bind. Bind finds wbWorkAlsea, then
 * wow_header, and throws naming the first one missing.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class WorkInAlseaLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wbWorkAlsea;

  @NonNull
  public final WowHeader wowHeader;

  private WorkInAlseaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wbWorkAlsea,
      @NonNull WowHeader wowHeader) {
    this.rootView = rootView;
    this.wbWorkAlsea = wbWorkAlsea;
    this.wowHeader = wowHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkInAlseaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkInAlseaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is attached by the addView below.
    View root = inflater.inflate(R.layout.work_in_alsea_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkInAlseaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // This id is written in camel case, unlike wow_header, so it must match the layout's id
      // exactly as written.
      id = R.id.wbWorkAlsea;
      WebView wbWorkAlsea = ViewBindings.findChildViewById(rootView, id);
      if (wbWorkAlsea == null) {
        break missingId;
      }

      id = R.id.wow_header;
      WowHeader wowHeader = ViewBindings.findChildViewById(rootView, id);
      if (wowHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new WorkInAlseaLayoutBinding((ConstraintLayout) rootView, wbWorkAlsea, wowHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
