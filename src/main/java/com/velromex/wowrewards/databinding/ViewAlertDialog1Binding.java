/*
 * Gives typed access to the views of the view_alert_dialog_1 layout, under a ConstraintLayout
 * root. There are four TextViews: title, body, and two named as cancel and confirm buttons. There
 * are also two views typed only as View. inflate creates the tree and passes it to bind, which
 * finds each child by ID and builds the holder, or throws a NullPointerException naming the first
 * missing ID.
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

public final class ViewAlertDialog1Binding implements ViewBinding {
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
   * Typed as plain View, and so is view2, so bind accepts any widget with the matching ID for
   * these two. The TextView fields instead need a TextView, and another class there causes a
   * ClassCastException during bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Reached only through bind, which hands over views it has already checked for null.
   */
  private ViewAlertDialog1Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewAlertDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because of the false argument; a non-null parent shapes the
    // layout parameters, and addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_alert_dialog_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertDialog1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it on the first missing view. For
    // example, if cancel_button and confirm_button exist but tv_body does not, tv_body is reported
    // and the remaining lookups are skipped.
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

      return new ViewAlertDialog1Binding((ConstraintLayout) rootView, cancelButton, confirmButton,
          tvBody, tvTitle, view, view2);
    }
    // Converts the ID of the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
