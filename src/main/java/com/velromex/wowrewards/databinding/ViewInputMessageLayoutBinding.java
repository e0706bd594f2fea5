/*
 * Binds the message-input layout, a RelativeLayout holding a photo button, a send button and a
 * text field. Inflate builds R.layout.view_input_message_layout and calls bind. Bind finds
 * btn_photo, btn_send and txt_message in that order and throws with the resource name of the first
 * one missing. The root fills both rootView and messageRelativelayout, so the two fields refer to
 * one view.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickImageButton;

public final class ViewInputMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickImageButton btnPhoto;

  @NonNull
  public final ClickImageButton btnSend;

  /**
   * Set from the cast root, not from an id lookup, so hiding or resizing it acts on the whole
   * layout.
   */
  @NonNull
  public final RelativeLayout messageRelativelayout;

  @NonNull
  public final EditText txtMessage;

  private ViewInputMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickImageButton btnPhoto, @NonNull ClickImageButton btnSend,
      @NonNull RelativeLayout messageRelativelayout, @NonNull EditText txtMessage) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.btnSend = btnSend;
    this.messageRelativelayout = messageRelativelayout;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.view_input_message_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_photo;
      ClickImageButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ClickImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Reached only after both buttons were found. A root that is not a RelativeLayout throws
      // ClassCastException here, ahead of the txt_message check.
      RelativeLayout messageRelativelayout = (RelativeLayout) rootView;

      id = R.id.txt_message;
      EditText txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ViewInputMessageLayoutBinding((RelativeLayout) rootView, btnPhoto, btnSend,
          messageRelativelayout, txtMessage);
    }
    // Example: if txt_message is the only missing view, both button lookups pass, id holds
    // R.id.txt_message, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
