/*
 * Gives typed access to three child views of the view_alert_dialog layout: a ClickButton and the
 * title and message text views, under a LinearLayout root. inflate creates the tree from that
 * layout and passes it to bind, which finds each child by ID and builds the holder only when all
 * three are present. Otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ViewAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClickButton btnOk;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final TextView lblTitle;

  /**
   * Private; bind supplies the arguments only after each lookup has returned a non-null view.
   */
  private ViewAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull ClickButton btnOk,
      @NonNull TextView lblMessage, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lblMessage = lblMessage;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only provides layout
    // parameters; addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.view_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing view. For example, a
    // layout that has btn_ok but no lbl_message reports lbl_message and never searches for
    // lbl_title.
    missingId: {
      id = R.id.btn_ok;
      ClickButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.lbl_title;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ViewAlertDialogBinding((LinearLayout) rootView, btnOk, lblMessage, lblTitle);
    }
    // Looks up the resource name of the failed ID so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
