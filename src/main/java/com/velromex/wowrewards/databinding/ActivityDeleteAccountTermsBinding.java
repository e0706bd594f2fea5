/*
 * Wraps the views of the layout R.layout.activity_delete_account_terms in typed fields. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by id, fails with a
 * named error at the first absent one, and otherwise stores them all in one immutable object.
 * Callers reach the tree through getRoot and the public fields.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowButtonOutlined;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityDeleteAccountTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowHeader actionHeader;

  @NonNull
  public final WowButtonOutlined btnDelete;

  @NonNull
  public final WowButton btnSkip;

  @NonNull
  public final RelativeLayout containerAccount;

  @NonNull
  public final TextView urlText;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * non-null once an instance exists.
   */
  private ActivityDeleteAccountTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull WowHeader actionHeader, @NonNull WowButtonOutlined btnDelete,
      @NonNull WowButton btnSkip, @NonNull RelativeLayout containerAccount,
      @NonNull TextView urlText) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.btnDelete = btnDelete;
    this.btnSkip = btnSkip;
    this.containerAccount = containerAccount;
    this.urlText = urlText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply to the root, and attaching is
    // always false. The view is added by hand below when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delete_account_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountTermsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.action_header;
      // findChildViewById is generic, so a view found under this id but of another class throws
      // ClassCastException at this assignment instead of taking the missing-view path.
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

      // containerAccount is the root itself, so it needs no lookup and can never be the reported
      // missing id. A root that is not a RelativeLayout throws ClassCastException here, after the
      // first three lookups have passed.
      RelativeLayout containerAccount = (RelativeLayout) rootView;

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      return new ActivityDeleteAccountTermsBinding((RelativeLayout) rootView, actionHeader,
          btnDelete, btnSkip, containerAccount, urlText);
    }
    // Turns the numeric id into a readable name such as "com.velromex.wowrewards:id/url_text" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
