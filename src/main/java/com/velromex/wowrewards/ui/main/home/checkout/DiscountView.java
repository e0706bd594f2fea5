/*
 * Builds one discount card from a Discount with its title, description and a Glide-loaded icon,
 * showing a coupon drawable if the icon fails to load. The card whose code equals selectedCode
 * gets the activated background and no click listener. Every other card, and every card when
 * selectedCode is null, reports clicks through the listener.
 */
package com.velromex.wowrewards.ui.main.home.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Discount;

public class DiscountView {

    public interface DiscountActionsListener {
        void onClickDiscount(Discount discount);
    }

    public static RelativeLayout inflate(Discount discount, String selectedCode, DiscountActionsListener listener) {
        // Inflated with the application context and no parent, so the caller must attach the
        // returned layout.
        RelativeLayout layout = (RelativeLayout) View.inflate(App.context(), R.layout.item_benefit_discount_button, null);
        CardView cardView = layout.findViewById(R.id.container_card);
        TextView lblTitle = layout.findViewById(R.id.lbl_title);
        TextView lblDescription = layout.findViewById(R.id.lbl_description);
        ImageView img = layout.findViewById(R.id.img);

        lblTitle.setText(discount.name());
        lblDescription.setText(discount.text());
        Glide
                .with(App.context())
                .load(discount.icon())
                .apply(new RequestOptions().error(R.drawable.ic_coupon_discount))
                .centerCrop()
                .into(img);

        if (selectedCode != null && discount.code().equals(selectedCode)) {
            cardView.setBackgroundResource(R.drawable.coupon_item_activate);
        } else {
            cardView.setOnClickListener(view -> listener.onClickDiscount(discount));
        }
        return layout;
    }
}
