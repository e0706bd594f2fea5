/*
 * Binds the layout R.layout.activity_email_signin: an action bar with a back image, a title, an
 * email field, a continue button, and containers for buttons, phone number and snackbars. inflate
 * builds the tree and bind resolves eight child ids in order. bind aborts with the resource name
 * of the first absent id, and otherwise stores the children with the root in an immutable holder.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class ActivityEmailSigninBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final WowButton btnContinue;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final LinearLayout containerPhoneNumber;

  /**
   * Typed as CoordinatorLayout, so a view of any other class under container_snackbar fails the
   * cast in bind.
   */
  @NonNull
  public final CoordinatorLayout containerSnackbar;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final TextView title;

  private ActivityEmailSigninBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull ImageView back, @NonNull WowButton btnContinue,
      @NonNull LinearLayout containerButtons, @NonNull LinearLayout containerPhoneNumber,
      @NonNull CoordinatorLayout containerSnackbar, @NonNull EditText editTextEmail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.btnContinue = btnContinue;
    this.containerButtons = containerButtons;
    this.containerPhoneNumber = containerPhoneNumber;
    this.containerSnackbar = containerSnackbar;
    this.editTextEmail = editTextEmail;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching, and the method attaches by hand
    // afterwards. For that reason parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_email_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailSigninBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_phone_number;
      LinearLayout containerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.container_snackbar;
      CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (containerSnackbar == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      // Declared as EditText, so the view under edit_text_email must be one, or the assignment
      // throws ClassCastException.
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityEmailSigninBinding((RelativeLayout) rootView, actionBar, back, btnContinue,
          containerButtons, containerPhoneNumber, containerSnackbar, editTextEmail, title);
    }
    // Any missing id lands here. For example, a layout without title gives "Missing required view
    // with ID: com.velromex.wowrewards:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
