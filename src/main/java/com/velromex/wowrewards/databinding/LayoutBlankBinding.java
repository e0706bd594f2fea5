/*
 * Binds layout_blank, whose only bound view is its root. bind performs no child lookups and
 * exposes the root ConstraintLayout both through getRoot and as background.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velromex.wowrewards.R;

public final class LayoutBlankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout background;

    private LayoutBlankBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout background) {
        this.rootView = rootView;
        this.background = background;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBlankBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBlankBinding bind(@NonNull View rootView) {
        // With no id lookups that could fail, a null root is the only failure this method reports
        // itself. A root that is not a ConstraintLayout still throws ClassCastException below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ConstraintLayout background = (ConstraintLayout) rootView;

        return new LayoutBlankBinding((ConstraintLayout) rootView, background);
    }
}
