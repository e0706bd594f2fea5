/*
 * Binds the views of the content_signin_main layout, whose root is a RelativeLayout, to typed
 * fields. The inflate methods create the layout and hand its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind requires five children (three TextViews and two
 * RelativeLayouts) and throws with the resource name of the first missing id if any is absent.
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

public final class ContentSigninMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnEmailLogin;

  @NonNull
  public final TextView btnGuest;

  @NonNull
  public final RelativeLayout btnLogin;

  @NonNull
  public final RelativeLayout btnOtherMethods;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private ContentSigninMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnEmailLogin, @NonNull TextView btnGuest, @NonNull RelativeLayout btnLogin,
      @NonNull RelativeLayout btnOtherMethods, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnEmailLogin = btnEmailLogin;
    this.btnGuest = btnGuest;
    this.btnLogin = btnLogin;
    this.btnOtherMethods = btnOtherMethods;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSigninMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSigninMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_signin_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSigninMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out to the throw below, and id keeps the value that failed, so the
    // error names the first missing view in this order.
    missingId: {
      id = R.id.btn_email_login;
      TextView btnEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_guest;
      TextView btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btn_login;
      RelativeLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_other_methods;
      RelativeLayout btnOtherMethods = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherMethods == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups have passed; a root of another type
      // then throws ClassCastException.
      return new ContentSigninMainBinding((RelativeLayout) rootView, btnEmailLogin, btnGuest,
          btnLogin, btnOtherMethods, tvVersion);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
