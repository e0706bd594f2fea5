/*
 * Wraps the views of the dialog_delete_cart layout: a ConstraintLayout root plus four TextViews
 * and two plain Views, each found by ID. The inflate overloads produce the tree and delegate to
 * bind. bind performs the lookups, casts the root, and either returns a filled instance or throws
 * naming the first ID it could not find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

/**
 * Instances are immutable holders; with a private constructor, bind is the single path to one.
 */
public final class DialogDeleteCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods on view or view2 without their
   * own cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  private DialogDeleteCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton, @NonNull TextView tvBody,
      @NonNull TextView tvTitle, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the inflated root rather than the parent;
    // attachment happens on the next line only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Order decides the report: cancel_button is checked first, so a layout lacking both it and
    // tv_title yields a message naming cancel_button.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DialogDeleteCartBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          tvBody, tvTitle, view, view2);
    }
    // A missing view surfaces as NullPointerException carrying the resource name, not as a null
    // field on a returned binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
