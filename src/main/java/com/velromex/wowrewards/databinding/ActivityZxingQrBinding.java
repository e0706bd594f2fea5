/*
 * Binds the QR layout, a RelativeLayout root, to four child views found by ID: an ActionBar, a
 * RelativeLayout, a ClickButton and a TextView. The inflate overloads build the layout and call
 * bind. bind checks the IDs in field order, returns the binding only when all are present, and
 * otherwise throws naming the first missing ID.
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
import com.velromex.wowrewards.widget.ActionBar;
import com.velromex.wowrewards.widget.ClickButton;

public final class ActivityZxingQrBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The ActionBar type here is the app's own widget class imported above, not the platform's.
     */
    @NonNull
    public final ActionBar actionBar;

    /**
     * A RelativeLayout distinct from the root, since bind finds it only among the root's
     * descendants.
     */
    @NonNull
    public final RelativeLayout actionHeader;

    @NonNull
    public final ClickButton btnLeer;

    @NonNull
    public final TextView txtCode;

    private ActivityZxingQrBinding(@NonNull RelativeLayout rootView, @NonNull ActionBar actionBar,
            @NonNull RelativeLayout actionHeader, @NonNull ClickButton btnLeer,
            @NonNull TextView txtCode) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.actionHeader = actionHeader;
        this.btnLeer = btnLeer;
        this.txtCode = txtCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityZxingQrBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience for callers with no parent; the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZxingQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root, not a parent, reaches bind; attaching happens below
        // only when requested.
        View root = inflater.inflate(R.layout.activity_zxing_qr, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityZxingQrBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_bar;
            // Resolves the ID anywhere under the root and returns null when absent, which sends
            // control to the throw.
            ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.action_header;
            RelativeLayout actionHeader = ViewBindings.findChildViewById(rootView, id);
            if (actionHeader == null) {
                break missingId;
            }

            id = R.id.btnLeer;
            ClickButton btnLeer = ViewBindings.findChildViewById(rootView, id);
            if (btnLeer == null) {
                break missingId;
            }

            id = R.id.txt_code;
            TextView txtCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCode == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ActivityZxingQrBinding((RelativeLayout) rootView, actionBar, actionHeader,
                    btnLeer, txtCode);
        }
        // getResourceName converts the failing numeric ID to its name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
