/*
 * Binds the simple_alert layout, whose LinearLayout root doubles as mainLayout, to a blur
 * container, title and message labels, and two view stubs. bind checks blurview first, takes
 * mainLayout from the root without a lookup, then checks the labels and stubs. The holder is
 * created only when every lookup succeeds. The two ViewStub fields let the caller inflate one of
 * two button arrangements later.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

import stream.customalert.ui.CustomBlurDialogue;

public final class SimpleAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBlurDialogue blurview;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewStub viewStubHorizontal;

  @NonNull
  public final ViewStub viewStubVertical;

  private SimpleAlertBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBlurDialogue blurview, @NonNull LinearLayout mainLayout,
      @NonNull TextView message, @NonNull TextView title, @NonNull ViewStub viewStubHorizontal,
      @NonNull ViewStub viewStubVertical) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.mainLayout = mainLayout;
    this.message = message;
    this.title = title;
    this.viewStubHorizontal = viewStubHorizontal;
    this.viewStubVertical = viewStubVertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. Attaching happens through addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the error.
    int id;
    // blurview is the first lookup, so a missing blurview is reported even if later children are
    // also missing.
    missingId: {
      id = R.id.blurview;
      CustomBlurDialogue blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      // mainLayout is the root itself, so this step cannot fail and leaves id unchanged.
      // mainLayout and rootView are the same object.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A ViewStub removes itself from the hierarchy when it is inflated. Calling bind again on a
      // root whose stubs were already inflated therefore fails at these two lookups.
      id = R.id.viewStubHorizontal;
      ViewStub viewStubHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewStubHorizontal == null) {
        break missingId;
      }

      id = R.id.viewStubVertical;
      ViewStub viewStubVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVertical == null) {
        break missingId;
      }

      // Both the first and third arguments are the root cast to LinearLayout; a root of another
      // type throws ClassCastException.
      return new SimpleAlertBinding((LinearLayout) rootView, blurview, mainLayout, message, title,
          viewStubHorizontal, viewStubVertical);
    }
    // id names whichever of blurview, message, title or the two stubs broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
