/*
 * Binds the item_top_business layout to typed fields. The inflate overloads build the view tree
 * and pass it to bind. bind looks up each required child by id and either returns a binding that
 * holds them or throws, naming the first id it could not find. itemBusiness and getRoot both
 * return the same root RelativeLayout.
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

public final class ItemTopBusinessBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView imgLogo;

    @NonNull
    public final RelativeLayout itemBusiness;

    @NonNull
    public final TextView lblBusinessName;

    private ItemTopBusinessBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RoundedImageView imgLogo, @NonNull RelativeLayout itemBusiness,
                                   @NonNull TextView lblBusinessName) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.itemBusiness = itemBusiness;
        this.lblBusinessName = lblBusinessName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopBusinessBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, with parent used only for layout params.
        // Attaching is done by addView below, so attachToParent true needs a non-null parent or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_top_business, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopBusinessBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and falls through to the error path,
        // where id still holds the lookup that failed.
        missingId:
        {
            id = R.id.img_logo;
            RoundedImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            // The root itself serves as itemBusiness, so it needs no lookup or null check. A root
            // of any other type makes this cast throw ClassCastException.
            RelativeLayout itemBusiness = (RelativeLayout) rootView;

            id = R.id.lbl_business_name;
            TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (lblBusinessName == null) {
                break missingId;
            }

            return new ItemTopBusinessBinding((RelativeLayout) rootView, imgLogo, itemBusiness,
                    lblBusinessName);
        }
        // getResourceName turns the failed id back into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
