/*
 * Binds the item_transaction layout. inflate builds the row's view tree, and bind resolves the
 * logo image and the date, name and price labels by id. bind either returns a binding that exposes
 * these views or throws for the first id it cannot find. itemView and getRoot both return the root
 * RelativeLayout.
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
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemTransactionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView imgLogo;

    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final TextView lblDate;

    @NonNull
    public final TextView lblName;

    @NonNull
    public final TextView lblPrice;

    private ItemTransactionBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RoundedImageView imgLogo, @NonNull RelativeLayout itemView,
                                   @NonNull TextView lblDate, @NonNull TextView lblName,
                                   @NonNull TextView lblPrice) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.itemView = itemView;
        this.lblDate = lblDate;
        this.lblName = lblName;
        this.lblPrice = lblPrice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached, with parent supplying only layout params. When
        // attachToParent is true the root is added by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransactionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order (img_logo, lbl_date, lbl_name, lbl_price), and the first
        // null breaks out here. If lbl_date and lbl_price are both absent, only lbl_date is named
        // in the exception.
        missingId:
        {
            id = R.id.img_logo;
            RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            // itemView is the root cast rather than a child lookup, so it has no null check. It
            // throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout itemView = (RelativeLayout) rootView;

            id = R.id.lbl_date;
            TextView lblDate = ViewBindings.findChildViewById(rootView, id);
            if (lblDate == null) {
                break missingId;
            }

            id = R.id.lbl_name;
            TextView lblName = ViewBindings.findChildViewById(rootView, id);
            if (lblName == null) {
                break missingId;
            }

            id = R.id.lbl_price;
            TextView lblPrice = ViewBindings.findChildViewById(rootView, id);
            if (lblPrice == null) {
                break missingId;
            }

            return new ItemTransactionBinding((RelativeLayout) rootView, imgLogo, itemView, lblDate,
                    lblName, lblPrice);
        }
        // The id left from the failed lookup is resolved to its resource name so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
