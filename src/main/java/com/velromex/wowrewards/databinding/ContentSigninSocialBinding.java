/*
 * Gives typed access to the three RelativeLayout children of the content_signin_social layout and
 * to its RelativeLayout root. inflate builds the layout and delegates to bind; bind finds
 * btn_facebook, btn_google and btn_other_methods in that order and either returns a binding
 * holding all of them or throws naming the first one it could not find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ContentSigninSocialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnFacebook;

  @NonNull
  public final RelativeLayout btnGoogle;

  @NonNull
  public final RelativeLayout btnOtherMethods;

  /**
   * Private; bind calls it only once all three lookups are non-null.
   */
  private ContentSigninSocialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnFacebook, @NonNull RelativeLayout btnGoogle,
      @NonNull RelativeLayout btnOtherMethods) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnOtherMethods = btnOtherMethods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSigninSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSigninSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_signin_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSigninSocialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup jumps past the return to the throw, with id left at the failing value.
    missingId: {
      id = R.id.btn_facebook;
      RelativeLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      RelativeLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      // ContentSigninMainBinding binds this same R.id.btn_other_methods; each binding searches
      // only below its own root, so the two do not pick up each other's view.
      id = R.id.btn_other_methods;
      RelativeLayout btnOtherMethods = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherMethods == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ContentSigninSocialBinding((RelativeLayout) rootView, btnFacebook, btnGoogle,
          btnOtherMethods);
    }
    // Turns the int id back into its "package:id/name" form for the message, e.g.
    // com.velromex.wowrewards:id/btn_google.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
