/*
 * Holds the views of the account deletion screen, all inside a RelativeLayout root: a WowHeader,
 * delete and skip buttons, a RadioGroup of reasons, an "other" radio button and a text field.
 * Callers obtain it by inflating the layout or by binding an existing view, and both reach bind.
 * bind checks six children in a fixed order, casts the root, and builds the holder only when
 * nothing is missing. Afterwards the fields and getRoot all point into one view hierarchy.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowButtonOutlined;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final WowButtonOutlined btnDelete;

  @NonNull
  public final WowButton btnSkip;

  /**
   * Same RelativeLayout as the private root field, exposed directly.
   */
  @NonNull
  public final RelativeLayout containerAccount;

  @NonNull
  public final EditText otherText;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RadioGroup reasons;

  private ActivityDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull WowButtonOutlined btnDelete,
      @NonNull WowButton btnSkip, @NonNull RelativeLayout containerAccount,
      @NonNull EditText otherText, @NonNull RadioButton radioOther, @NonNull RadioGroup reasons) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.btnDelete = btnDelete;
    this.btnSkip = btnSkip;
    this.containerAccount = containerAccount;
    this.otherText = otherText;
    this.radioOther = radioOther;
    this.reasons = reasons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the root of this layout. If attachToParent is true,
    // parent must be non-null or the next line throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its ID in id, and a failed lookup breaks out of the labelled
      // block with that ID still set. The lookup order decides which missing ID is reported when
      // several are absent.
      id = R.id.action_header;
      WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      WowButtonOutlined btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      WowButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The root is not one of its own children, so it is cast rather than looked up. id keeps its
      // previous value, and a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout containerAccount = (RelativeLayout) rootView;

      id = R.id.other_text;
      EditText otherText = ViewBindings.findChildViewById(rootView, id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.radio_other;
      RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.reasons;
      RadioGroup reasons = ViewBindings.findChildViewById(rootView, id);
      if (reasons == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((RelativeLayout) rootView, actionHeader, btnDelete,
          btnSkip, containerAccount, otherText, radioOther, reasons);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
