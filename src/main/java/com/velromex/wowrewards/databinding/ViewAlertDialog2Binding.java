/*
 * Gives typed access to four child views of the view_alert_dialog_2 layout: title and body text, a
 * TextView named as the accept button, and one plain View. The root is a ConstraintLayout. Both
 * inflate overloads pass the new tree to bind, which finds each child by ID in turn and either
 * builds the holder or throws a NullPointerException naming the first missing ID.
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

public final class ViewAlertDialog2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any widget class with the view ID satisfies bind for this field.
   */
  @NonNull
  public final View view;

  private ViewAlertDialog2Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewAlertDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent still supplies layout parameters,
    // and addView attaches only on request.
    View root = inflater.inflate(R.layout.view_alert_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertDialog2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID before searching, so a break leaves id on the first missing view.
    // For example, if accept_button and tv_body are found but tv_title is not, tv_title is
    // reported and view is never searched.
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

      // The ConstraintLayout cast runs only after all four lookups succeed, so a root of the wrong
      // type gives a ClassCastException here.
      return new ViewAlertDialog2Binding((ConstraintLayout) rootView, acceptButton, tvBody, tvTitle,
          view);
    }
    // Produces the readable resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
