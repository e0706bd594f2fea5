/*
 * Binds the views of the layout_custom_dialog layout to typed, non-null fields. The inflate
 * overloads create the tree and pass its ConstraintLayout root to bind. bind looks up seven
 * children by ID and builds the holder only if all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final TextView oneButton;

  @NonNull
  public final TextView threeButton;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView twoButton;

  /**
   * Typed as plain View, so any view class declared with this ID satisfies the lookup, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View view;

  private LayoutCustomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerButtons, @NonNull TextView oneButton,
      @NonNull TextView threeButton, @NonNull TextView tvBody, @NonNull TextView tvTitle,
      @NonNull TextView twoButton, @NonNull View view) {
    this.rootView = rootView;
    this.containerButtons = containerButtons;
    this.oneButton = oneButton;
    this.threeButton = threeButton;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.twoButton = twoButton;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; attachToParent adds the root by hand afterward, and a true flag
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own ConstraintLayout, which bind later casts.
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it pointing at the
    // missing view. For example, if tv_body and tv_title are both absent, the exception names
    // tv_body, since it is searched first.
    missingId: {
      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.oneButton;
      TextView oneButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      id = R.id.threeButton;
      TextView threeButton = ViewBindings.findChildViewById(rootView, id);
      if (threeButton == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.twoButton;
      TextView twoButton = ViewBindings.findChildViewById(rootView, id);
      if (twoButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after all lookups. A wrong root type
      // therefore throws ClassCastException only when every child was found.
      return new LayoutCustomDialogBinding((ConstraintLayout) rootView, containerButtons, oneButton,
          threeButton, tvBody, tvTitle, twoButton, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
