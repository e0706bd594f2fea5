/*
 * Binds the tutorial layout, a ConstraintLayout root, to nine fields. bind finds eight of them by
 * ID. The ninth, rlOnboarding, is taken from the root itself, because the lookup helper searches
 * only descendants. Either inflate overload inflates unattached and attaches afterwards when
 * asked, then calls bind. A failed lookup throws with the missing ID's name instead of returning a
 * partial binding.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public final class ActivityTutorialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final ClickButton btnSkipNow;

    /**
     * The three dots are typed as plain View, so callers get only View methods without casting.
     */
    @NonNull
    public final View dot1;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot3;

    @NonNull
    public final FloatingActionButton fbNext;

    /**
     * Refers to the same object as rootView, so the root is reachable both through this field and
     * through getRoot.
     */
    @NonNull
    public final ConstraintLayout rlOnboarding;

    @NonNull
    public final ConstraintLayout skip;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private; bind is the only caller, after checking each looked-up view against null.
     */
    private ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSkip,
            @NonNull ClickButton btnSkipNow, @NonNull View dot1, @NonNull View dot2,
            @NonNull View dot3, @NonNull FloatingActionButton fbNext,
            @NonNull ConstraintLayout rlOnboarding, @NonNull ConstraintLayout skip,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.btnSkipNow = btnSkipNow;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.fbNext = fbNext;
        this.rlOnboarding = rlOnboarding;
        this.skip = skip;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the root ConstraintLayout, which bind casts;
        // attaching with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_skip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.btn_skip_now;
            ClickButton btnSkipNow = ViewBindings.findChildViewById(rootView, id);
            if (btnSkipNow == null) {
                break missingId;
            }

            id = R.id.dot_1;
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot_2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot_3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }

            id = R.id.fb_next;
            FloatingActionButton fbNext = ViewBindings.findChildViewById(rootView, id);
            if (fbNext == null) {
                break missingId;
            }

            // The root cannot be found by findChildViewById, which looks only at descendants, so
            // it is cast directly and needs no null check.
            ConstraintLayout rlOnboarding = (ConstraintLayout) rootView;

            // A ConstraintLayout descendant found by ID, distinct from the root for the same
            // reason.
            id = R.id.skip;
            ConstraintLayout skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as rlOnboarding.
            return new ActivityTutorialBinding((ConstraintLayout) rootView, btnSkip, btnSkipNow,
                    dot1, dot2, dot3, fbNext, rlOnboarding, skip, viewpager);
        }
        // id still holds the failing ID; if fb_next were missing, the dot lookups would already
        // have passed and the message would name fb_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
