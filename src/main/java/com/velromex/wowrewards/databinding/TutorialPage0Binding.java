/*
 * Wraps tutorial_page_0, a layout with no ID-bound children, so the holder keeps only its
 * LinearLayout root. Both inflate overloads go through bind, which rejects a null root and casts
 * it.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velromex.wowrewards.R;

public final class TutorialPage0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TutorialPage0Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPage0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPage0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView alone attaches the root, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_page_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPage0Binding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this explicit test gives a named
    // NullPointerException instead of a failure deeper in the call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new TutorialPage0Binding((LinearLayout) rootView);
  }
}
