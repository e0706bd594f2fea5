/*
 * Gives typed access to the views of a layout holding a cancel button, a continue button and a
 * main container. inflate loads the layout and passes its root to bind, which requires all three
 * views. bind then either wraps them with the RelativeLayout root or throws, naming the first id
 * that is missing.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowButtonOutlined;

public final class EmailAlreadyRegisteredLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WowButtonOutlined btnCancel;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Only stores what bind found; it does no checks of its own.
   */
  private EmailAlreadyRegisteredLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WowButtonOutlined btnCancel, @NonNull WowButton btnContinue,
      @NonNull LinearLayout mainContainer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAlreadyRegisteredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailAlreadyRegisteredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attaching happens separately, so the view
    // returned and bound is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.email_already_registered_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailAlreadyRegisteredLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order cancel, continue, container. If both buttons are missing, the
    // message names btn_cancel because that lookup fails first.
    missingId: {
      id = R.id.btn_cancel;
      WowButtonOutlined btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; otherwise a ClassCastException is
      // thrown rather than the missing-view error.
      return new EmailAlreadyRegisteredLayoutBinding((RelativeLayout) rootView, btnCancel,
          btnContinue, mainContainer);
    }
    // Turns the int id into its resource name so the message is readable. A missing view therefore
    // surfaces to callers of bind or inflate as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
