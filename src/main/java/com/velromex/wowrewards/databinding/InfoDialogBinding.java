/*
 * Binds the info dialog layout, whose root is a CardView, to fields for its two buttons, its close
 * icon and four text views. inflate builds the tree and delegates to bind, which resolves each
 * child once by id. bind never returns a partial binding: the first id not found ends the lookup
 * and raises an exception naming that id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class InfoDialogBinding implements ViewBinding {
  /**
   * The CardView root. getRoot returns this same instance on every call.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView txtLinkedMessage;

  @NonNull
  public final AppCompatTextView txtMessage;

  @NonNull
  public final AppCompatTextView txtNormalMessage;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * Reached only from bind, after all seven children have been found.
   */
  private InfoDialogBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView txtLinkedMessage, @NonNull AppCompatTextView txtMessage,
      @NonNull AppCompatTextView txtNormalMessage, @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.txtLinkedMessage = txtLinkedMessage;
    this.txtMessage = txtMessage;
    this.txtNormalMessage = txtNormalMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, so the result is always the card
    // root. Attaching is done only by the addView call that follows.
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in the order btnCancel, btnOk, ivClose, txtLinkedMessage, txtMessage,
    // txtNormalMessage, txtTitle, and id holds the last one tried. When both ivClose and txtTitle
    // are absent, the error names ivClose.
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.txtLinkedMessage;
      AppCompatTextView txtLinkedMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkedMessage == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtNormalMessage;
      AppCompatTextView txtNormalMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNormalMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting to CardView requires the bound tree's root to be a CardView; otherwise
      // ClassCastException is thrown.
      return new InfoDialogBinding((CardView) rootView, btnCancel, btnOk, ivClose, txtLinkedMessage,
          txtMessage, txtNormalMessage, txtTitle);
    }
    // getResourceName maps the failing id to its full name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
