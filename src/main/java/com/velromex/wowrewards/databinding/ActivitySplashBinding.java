/*
 * Binds the splash layout, a RelativeLayout root holding a LottieAnimationView and an ImageView,
 * to typed fields. The inflate overloads create the layout and delegate to bind. bind looks up
 * both children by ID and builds the binding only when both are found; otherwise it throws with
 * the missing ID's resource name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velromex.wowrewards.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final ImageView progressDialogGif;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView lottieAnimationView,
            @NonNull ImageView progressDialogGif) {
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        this.progressDialogGif = progressDialogGif;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience for callers with no parent; the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout itself rather than the parent; attachment,
        // when requested, happens afterwards.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lottieAnimationView;
            // Searches only below the root, so the root view itself never satisfies this lookup
            // even if it carries the ID.
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            // Checked second, so if both views are missing, the reported ID is
            // lottieAnimationView.
            id = R.id.progress_dialog_gif;
            ImageView progressDialogGif = ViewBindings.findChildViewById(rootView, id);
            if (progressDialogGif == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; a different root type throws
            // ClassCastException here.
            return new ActivitySplashBinding((RelativeLayout) rootView, lottieAnimationView,
                    progressDialogGif);
        }
        // Converts the failing numeric ID back to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
