/*
 * Binds the add-product-or-reward layout, a RelativeLayout root, to a WowButton and a LinearLayout
 * found by ID. The inflate overloads build the layout, attaching it afterwards only on request,
 * and pass the root to bind. bind constructs the binding only when both views exist and otherwise
 * throws with the missing ID's name.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowButton;

public final class AddProductOrRewardLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Uses the same R.id.btn_continue constant as the scan-result binding, but each binding
     * resolves it inside its own root, so they hold different views when bound to different
     * hierarchies.
     */
    @NonNull
    public final WowButton btnContinue;

    @NonNull
    public final LinearLayout mainContainer;

    private AddProductOrRewardLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull WowButton btnContinue, @NonNull LinearLayout mainContainer) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.mainContainer = mainContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddProductOrRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddProductOrRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout itself; passing parent still shapes its layout
        // parameters.
        View root = inflater.inflate(R.layout.add_product_or_reward_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddProductOrRewardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups break out of this block on null; if both views are absent, the message
        // names btn_continue, the first one checked.
        missingId: {
            id = R.id.btn_continue;
            WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.main_container;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout and throws ClassCastException
            // otherwise.
            return new AddProductOrRewardLayoutBinding((RelativeLayout) rootView, btnContinue,
                    mainContainer);
        }
        // id holds the ID whose lookup failed, turned here into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
