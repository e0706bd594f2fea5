/*
 * Binds the dialog_options_products layout, exposing a ConstraintLayout root, three TextViews and
 * one plain View as final fields. Callers either inflate through this class or pass an existing
 * view to bind. In both cases bind resolves the four IDs in turn and throws on the first absent
 * one, so a returned instance never holds a null field.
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

public final class DialogOptionsProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  private DialogOptionsProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView acceptButton, @NonNull TextView tvBody, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller decides where the root
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root; the parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.dialog_options_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // The labelled block lets any failed check jump past the constructor call to the shared throw
    // below, with id holding the last ID tried; for example, a missing tv_body leaves id at
    // tv_body, since accept_button was already found.
    missingId: {
      id = R.id.accept_button;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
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

      // The root cast happens only after every lookup succeeds; a root of another type throws
      // ClassCastException.
      return new DialogOptionsProductsBinding((ConstraintLayout) rootView, acceptButton, tvBody,
          tvTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
