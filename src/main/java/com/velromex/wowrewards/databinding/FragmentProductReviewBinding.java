/*
 * Wraps the fragment_product_review layout, a LinearLayout root whose tree holds a button, a
 * header, a RecyclerView and a NestedScrollView, as typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up these four views by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;
import com.velromex.wowrewards.widget.WowHeader;

public final class FragmentProductReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WowButton btnContinue;

    @NonNull
    public final WowHeader header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * Only bind calls this, and every argument comes from a lookup that succeeded, so no field is
     * null once a binding exists.
     */
    private FragmentProductReviewBinding(@NonNull LinearLayout rootView, @NonNull WowButton btnContinue,
            @NonNull WowHeader header, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scroll) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.header = header;
        this.recyclerView = recyclerView;
        this.scroll = scroll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root for bind, and a given parent
        // only supplies LayoutParams; attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_product_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductReviewBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported in the exception below.
        int id;
        // recycler_view and scroll are each searched for from the root, so bind does not require
        // the RecyclerView to sit inside the scroll view.
        missingId: {
            id = R.id.btn_continue;
            WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.header;
            WowHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups pass; if the root is not a
            // LinearLayout, it throws ClassCastException rather than the missing-view error.
            return new FragmentProductReviewBinding((LinearLayout) rootView, btnContinue, header, recyclerView, scroll);
        }
        // For example, "com.velromex.wowrewards:id/btn_continue" when the button is absent, since
        // it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
