/*
 * Holds the root of the tutorial_page_2 layout, a LinearLayout with no child views exposed. Both
 * inflate overloads end in bind, which can also wrap a view that already exists, and the root
 * reference is the only state kept.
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

public final class TutorialPage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TutorialPage2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; attaching happens once, below, and only when requested.
    View root = inflater.inflate(R.layout.tutorial_page_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPage2Binding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so it is rejected here; a root of any other
    // type fails the LinearLayout cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialPage2Binding((LinearLayout) rootView);
  }
}
