/*
 * Binds the views of the customer_driver_tip_dialog layout, whose root is a LinearLayout: two
 * AppCompatButtons, an input container, an EditText for the amount, an error TextView and an
 * AppCompatTextView title. inflate creates the layout and calls bind, which looks up all six
 * children in field order and returns a binding only when every one is present. Otherwise it
 * throws naming the first missing id. Each field is final and set once.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class CustomerDriverTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final LinearLayout containerDriverTipsInput;

  /**
   * Holds the typed amount; reading and checking that text is left to the code that uses this
   * binding.
   */
  @NonNull
  public final EditText txtAmount;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Private so that only bind, after its null checks, builds an instance.
   */
  private CustomerDriverTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull LinearLayout containerDriverTipsInput, @NonNull EditText txtAmount,
      @NonNull TextView txtError, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.containerDriverTipsInput = containerDriverTipsInput;
    this.txtAmount = txtAmount;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDriverTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDriverTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view; when attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.customer_driver_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDriverTipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out to the throw below; id keeps the value that failed, so with
    // both btnOk and txt_amount missing the message names btnOk.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container_driver_tips_input;
      LinearLayout containerDriverTipsInput = ViewBindings.findChildViewById(rootView, id);
      if (containerDriverTipsInput == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      // Assigned to EditText without a check, so a view of another type under txt_amount throws
      // ClassCastException here.
      EditText txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast unchecked to LinearLayout.
      return new CustomerDriverTipDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          containerDriverTipsInput, txtAmount, txtError, txtTitle);
    }
    // getResourceName turns the failing int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
