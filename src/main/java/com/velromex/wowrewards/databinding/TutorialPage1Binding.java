/*
 * Wraps tutorial_page_1, which has no ID-bound children, so the holder exposes only its
 * LinearLayout root through getRoot. Each inflate overload ends in bind, which checks for a null
 * root and then casts it.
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

public final class TutorialPage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TutorialPage1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. Attachment is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_page_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPage1Binding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView, because the @NonNull annotation does
    // not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
    return new TutorialPage1Binding((LinearLayout) rootView);
  }
}
