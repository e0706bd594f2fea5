/*
 * Binds the item_message_left layout: an ImageView and three TextViews inside a RelativeLayout
 * root. Both inflate overloads end in bind, which finds img_view, lbl_date, lbl_message and
 * lbl_name in that order and throws on the first id that returns null. ItemMessageRightBinding
 * binds the same four ids, so each layout needs all of them to inflate.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ItemMessageLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only non-text view exposed; the three labels follow as TextView fields.
   */
  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblMessage;

  @NonNull
  public final TextView lblName;

  private ItemMessageLeftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgView,
      @NonNull TextView lblDate, @NonNull TextView lblMessage, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.lblDate = lblDate;
    this.lblMessage = lblMessage;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the item is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLeftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.img_view;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.lbl_date;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lbl_message;
      TextView lblMessage = ViewBindings.findChildViewById(rootView, id);
      if (lblMessage == null) {
        break missingId;
      }

      id = R.id.lbl_name;
      // Last of the four lookups; reaching the constructor below requires it and the three before
      // it to be non-null.
      TextView lblName = ViewBindings.findChildViewById(rootView, id);
      if (lblName == null) {
        break missingId;
      }

      return new ItemMessageLeftBinding((RelativeLayout) rootView, imgView, lblDate, lblMessage,
          lblName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a missing lbl_message leaves id at R.id.lbl_message, and lbl_name is then never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
