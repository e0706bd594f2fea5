/*
 * Binds the item_upselling layout, a LinearLayout row holding a product logo, name and price, an
 * add button, and a count area with minus and plus buttons and a count label. inflate builds the
 * tree, and bind resolves all eight child views by id in a fixed order. bind returns a binding
 * with every view set, or throws for the first view that is missing. The root has no named field
 * and is reached only through getRoot.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.RoundedImageView;

public final class ItemUpsellingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnAdd;

    @NonNull
    public final ImageView btnMinus;

    @NonNull
    public final ImageView btnPlus;

    @NonNull
    public final RelativeLayout containerCountBtn;

    @NonNull
    public final RoundedImageView imgProductLogo;

    @NonNull
    public final TextView lblCount;

    @NonNull
    public final TextView lblProductName;

    @NonNull
    public final TextView lblProductPrice;

    private ItemUpsellingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
                                 @NonNull ImageView btnMinus, @NonNull ImageView btnPlus,
                                 @NonNull RelativeLayout containerCountBtn,
                                 @NonNull RoundedImageView imgProductLogo, @NonNull TextView lblCount,
                                 @NonNull TextView lblProductName, @NonNull TextView lblProductPrice) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnMinus = btnMinus;
        this.btnPlus = btnPlus;
        this.containerCountBtn = containerCountBtn;
        this.imgProductLogo = imgProductLogo;
        this.lblCount = lblCount;
        this.lblProductName = lblProductName;
        this.lblProductPrice = lblProductPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpsellingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpsellingBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and attached manually afterwards. Passing attachToParent
        // true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.item_upselling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpsellingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id still set to that view's id. The
        // exception therefore names only the earliest missing view in lookup order: if btn_minus
        // and lbl_count are both absent, btn_minus is reported.
        missingId:
        {
            id = R.id.btn_add;
            ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_minus;
            ImageView btnMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnMinus == null) {
                break missingId;
            }

            id = R.id.btn_plus;
            ImageView btnPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnPlus == null) {
                break missingId;
            }

            // The declared type on each line is enforced at the assignment. If the view found
            // under an id is of another class, this throws ClassCastException rather than reaching
            // the missing-view path.
            id = R.id.container_count_btn;
            RelativeLayout containerCountBtn = ViewBindings.findChildViewById(rootView, id);
            if (containerCountBtn == null) {
                break missingId;
            }

            id = R.id.img_product_logo;
            RoundedImageView imgProductLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgProductLogo == null) {
                break missingId;
            }

            id = R.id.lbl_count;
            TextView lblCount = ViewBindings.findChildViewById(rootView, id);
            if (lblCount == null) {
                break missingId;
            }

            id = R.id.lbl_product_name;
            TextView lblProductName = ViewBindings.findChildViewById(rootView, id);
            if (lblProductName == null) {
                break missingId;
            }

            id = R.id.lbl_product_price;
            TextView lblProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (lblProductPrice == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every lookup has succeeded. A
            // wrong root type therefore shows up as ClassCastException and not as a missing-view
            // error.
            return new ItemUpsellingBinding((LinearLayout) rootView, btnAdd, btnMinus, btnPlus,
                    containerCountBtn, imgProductLogo, lblCount, lblProductName, lblProductPrice);
        }
        // Reached only through a break, so id is always the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
