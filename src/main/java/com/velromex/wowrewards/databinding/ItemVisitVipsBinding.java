/*
 * Binds the item_visit_vips layout. It resolves a label TextView and a percent TextView under a
 * ConstraintLayout root and exposes them as fields, or throws if either id is not found. Both
 * inflate overloads end by delegating to bind.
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

import com.velromex.wowrewards.R;

public final class ItemVisitVipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemVipsLabel;

    @NonNull
    public final TextView itemVipsPercent;

    private ItemVisitVipsBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView itemVipsLabel, @NonNull TextView itemVipsPercent) {
        this.rootView = rootView;
        this.itemVipsLabel = itemVipsLabel;
        this.itemVipsPercent = itemVipsPercent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVisitVipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVisitVipsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached. When attachToParent is true the root is added to parent here,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_visit_vips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVisitVipsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // item_vips_label is checked before item_vips_percent, so when both are absent the
        // exception names the label.
        missingId:
        {
            id = R.id.item_vips_label;
            TextView itemVipsLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemVipsLabel == null) {
                break missingId;
            }

            id = R.id.item_vips_percent;
            TextView itemVipsPercent = ViewBindings.findChildViewById(rootView, id);
            if (itemVipsPercent == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed. Any other root
            // type throws ClassCastException.
            return new ItemVisitVipsBinding((ConstraintLayout) rootView, itemVipsLabel, itemVipsPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
