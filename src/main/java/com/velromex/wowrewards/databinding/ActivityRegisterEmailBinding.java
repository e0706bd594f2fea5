/*
 * Turns the activity_register_email layout into an object holding its RelativeLayout root and
 * seven typed, final child references. Both inflate overloads funnel into bind, and bind is the
 * only caller of the private constructor, so an instance exists only when every reference was
 * found. bind searches the ids in a fixed order and stops at the first miss, throwing a
 * NullPointerException that names that id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.RatioImageView;

public final class ActivityRegisterEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final ClickButton btnRegcontinue;

  @NonNull
  public final EditText edtxtEmail;

  @NonNull
  public final RatioImageView iconEmail;

  @NonNull
  public final RatioImageView iconEmailResult;

  @NonNull
  public final RelativeLayout layoutEmail;

  @NonNull
  public final TextView txtEmail;

  private ActivityRegisterEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull ActionBar actionBar, @NonNull ClickButton btnRegcontinue,
      @NonNull EditText edtxtEmail, @NonNull RatioImageView iconEmail,
      @NonNull RatioImageView iconEmailResult, @NonNull RelativeLayout layoutEmail,
      @NonNull TextView txtEmail) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnRegcontinue = btnRegcontinue;
    this.edtxtEmail = edtxtEmail;
    this.iconEmail = iconEmail;
    this.iconEmailResult = iconEmailResult;
    this.layoutEmail = layoutEmail;
    this.txtEmail = txtEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than the
    // parent, while a non-null parent still supplies layout params; attaching is then done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterEmailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it on the first missing view; searches
    // run in alphabetical id order, so if edtxt_email and txt_email are both absent the message
    // names edtxt_email and txt_email is never searched.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById returns null for an absent id; a view of another class under the id
      // fails this typed assignment with ClassCastException instead of reaching the break.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_regcontinue;
      ClickButton btnRegcontinue = ViewBindings.findChildViewById(rootView, id);
      if (btnRegcontinue == null) {
        break missingId;
      }

      id = R.id.edtxt_email;
      EditText edtxtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtxtEmail == null) {
        break missingId;
      }

      id = R.id.icon_email;
      RatioImageView iconEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconEmail == null) {
        break missingId;
      }

      id = R.id.icon_email_result;
      RatioImageView iconEmailResult = ViewBindings.findChildViewById(rootView, id);
      if (iconEmailResult == null) {
        break missingId;
      }

      id = R.id.layout_email;
      RelativeLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the root
      // itself is not a RelativeLayout.
      return new ActivityRegisterEmailBinding((RelativeLayout) rootView, actionBar,
          btnRegcontinue, edtxtEmail, iconEmail, iconEmailResult, layoutEmail, txtEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
