/*
 * Binds the sign-in layout, whose root is a RelativeLayout, to one CoordinatorLayout and two
 * nested bindings. bind checks three IDs in order. It hands each of the two included sub-layout
 * roots to ContentSigninMainBinding.bind or ContentSigninSocialBinding.bind, so the nested
 * bindings wrap views already inside this root instead of inflating new ones. A missing ID at this
 * level throws with that ID's resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;

public final class ActivitySigninBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CoordinatorLayout containerSnackbar;

    /**
     * Nested binding whose own fields reach the views inside the content_signin_main section.
     */
    @NonNull
    public final ContentSigninMainBinding contentSigninMain;

    @NonNull
    public final ContentSigninSocialBinding contentSigninSocial;

    private ActivitySigninBinding(@NonNull RelativeLayout rootView,
            @NonNull CoordinatorLayout containerSnackbar,
            @NonNull ContentSigninMainBinding contentSigninMain,
            @NonNull ContentSigninSocialBinding contentSigninSocial) {
        this.rootView = rootView;
        this.containerSnackbar = containerSnackbar;
        this.contentSigninMain = contentSigninMain;
        this.contentSigninSocial = contentSigninSocial;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root, then attached by hand when
        // asked. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_signin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySigninBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container_snackbar;
            CoordinatorLayout containerSnackbar = ViewBindings.findChildViewById(rootView, id);
            if (containerSnackbar == null) {
                break missingId;
            }

            id = R.id.content_signin_main;
            // Looked up as a plain View because only its presence is checked here; the nested bind
            // does the typed lookups inside it.
            View contentSigninMain = ViewBindings.findChildViewById(rootView, id);
            if (contentSigninMain == null) {
                break missingId;
            }
            // Any exception thrown by the nested bind propagates from this line, before
            // content_signin_social is looked up.
            ContentSigninMainBinding binding_contentSigninMain = ContentSigninMainBinding.bind(contentSigninMain);

            id = R.id.content_signin_social;
            View contentSigninSocial = ViewBindings.findChildViewById(rootView, id);
            if (contentSigninSocial == null) {
                break missingId;
            }
            ContentSigninSocialBinding binding_contentSigninSocial = ContentSigninSocialBinding.bind(contentSigninSocial);

            // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
            return new ActivitySigninBinding((RelativeLayout) rootView, containerSnackbar,
                    binding_contentSigninMain, binding_contentSigninSocial);
        }
        // id still holds the ID whose lookup broke out of the block, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
