/*
 * Wraps the views of the fragment_my_orders layout as typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up the seven required children by id in a fixed order, then
 * either hands them all to the private constructor or, at the first null lookup, throws a
 * NullPointerException naming that id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class FragmentMyOrdersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout appBar;

    @NonNull
    public final TextView emptyTransactions;

    /**
     * Here layout_rewards is bound as a plain LinearLayout, whereas fragment_home wraps the same
     * id in a ContainerWowPointsBinding; each layout decides what type sits under a shared id.
     */
    @NonNull
    public final LinearLayout layoutRewards;

    @NonNull
    public final TextView lblLastUpdate;

    @NonNull
    public final TextView lblTitleLastUpdate;

    @NonNull
    public final RecyclerView myOrdersRecyclerView;

    /**
     * In this layout wow_plus_header is a WowHeader, while fragment_home binds the same id as an
     * ImageView; a view of another class here makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final WowHeader wowPlusHeader;

    /**
     * The argument order must match the constructor call in bind. lblLastUpdate and
     * lblTitleLastUpdate are both TextViews, so swapping them would still compile and bind each
     * field to the other label.
     */
    private FragmentMyOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appBar,
            @NonNull TextView emptyTransactions, @NonNull LinearLayout layoutRewards,
            @NonNull TextView lblLastUpdate, @NonNull TextView lblTitleLastUpdate,
            @NonNull RecyclerView myOrdersRecyclerView, @NonNull WowHeader wowPlusHeader) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyTransactions = emptyTransactions;
        this.layoutRewards = layoutRewards;
        this.lblLastUpdate = lblLastUpdate;
        this.lblTitleLastUpdate = lblTitleLastUpdate;
        this.myOrdersRecyclerView = myOrdersRecyclerView;
        this.wowPlusHeader = wowPlusHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root that bind expects, and a
        // non-null parent only supplies LayoutParams; when attachToParent is true, addView below
        // needs that parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_my_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyOrdersBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported in the exception below.
        int id;
        // Success returns from inside the block, so the code after it runs only on failure, with
        // id still holding the lookup that came back null.
        missingId: {
            id = R.id.app_bar;
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.empty_transactions;
            TextView emptyTransactions = ViewBindings.findChildViewById(rootView, id);
            if (emptyTransactions == null) {
                break missingId;
            }

            id = R.id.layout_rewards;
            LinearLayout layoutRewards = ViewBindings.findChildViewById(rootView, id);
            if (layoutRewards == null) {
                break missingId;
            }

            id = R.id.lbl_last_update;
            TextView lblLastUpdate = ViewBindings.findChildViewById(rootView, id);
            if (lblLastUpdate == null) {
                break missingId;
            }

            id = R.id.lbl_title_last_update;
            TextView lblTitleLastUpdate = ViewBindings.findChildViewById(rootView, id);
            if (lblTitleLastUpdate == null) {
                break missingId;
            }

            id = R.id.my_orders_recycler_view;
            RecyclerView myOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myOrdersRecyclerView == null) {
                break missingId;
            }

            id = R.id.wow_plus_header;
            WowHeader wowPlusHeader = ViewBindings.findChildViewById(rootView, id);
            if (wowPlusHeader == null) {
                break missingId;
            }

            return new FragmentMyOrdersBinding((ConstraintLayout) rootView, appBar, emptyTransactions,
                    layoutRewards, lblLastUpdate, lblTitleLastUpdate, myOrdersRecyclerView, wowPlusHeader);
        }
        // Names the first missing id in lookup order, for example
        // "com.velromex.wowrewards:id/app_bar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
