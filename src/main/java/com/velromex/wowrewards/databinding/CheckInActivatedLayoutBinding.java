/*
 * Gives typed access to the views in the check_in_activated_layout resource: two WowButton
 * instances, a description TextView and an inner LinearLayout under a RelativeLayout root. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each child by ID and only
 * then calls the private constructor, so every public field is set and non-null once an instance
 * exists. bind can also wrap a tree inflated elsewhere.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class CheckInActivatedLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButton btnCancel;

  @NonNull
  public final WowButton btnOk;

  @NonNull
  public final TextView checkInDescription;

  @NonNull
  public final LinearLayout mainContainer;

  private CheckInActivatedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButton btnCancel, @NonNull WowButton btnOk,
      @NonNull TextView checkInDescription, @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.checkInDescription = checkInDescription;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInActivatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInActivatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than parent, and parent only supplies layout parameters; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.check_in_activated_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInActivatedLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried, which skips
    // the return; for example, without btn_ok, id is R.id.btn_ok and the exception message ends in
    // a name of the form package:id/btn_ok.
    missingId: {
      id = R.id.btn_cancel;
      WowButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      WowButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.check_in_description;
      TextView checkInDescription = ViewBindings.findChildViewById(rootView, id);
      if (checkInDescription == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      return new CheckInActivatedLayoutBinding((RelativeLayout) rootView, btnCancel, btnOk,
          checkInDescription, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
