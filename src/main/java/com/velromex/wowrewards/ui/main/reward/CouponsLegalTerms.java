/*
 * Shows a coupon's image and its HTML legal text in a bottom sheet with a custom theme. The coupon
 * comes in through the constructor, onCreateView inflates the layout, and onViewCreated fills it
 * and wires the close button to dismiss the sheet.
 */
package com.velromex.wowrewards.ui.main.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.widget.ClickImageButton;

public class CouponsLegalTerms extends BottomSheetDialogFragment {
    private Coupon coupon;

    public CouponsLegalTerms() {
    }

    public CouponsLegalTerms(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for the custom bottom sheet
        // theme to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.coupon_bottom_sheet_terms_dialog, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-argument constructor leaves coupon null, so such an instance closes at once
        // instead of binding views.
        if (coupon == null) {
            dismiss();
            return;
        }
        TextView txtTerms = view.findViewById(R.id.txt_terms);
        ImageView imgDetails = view.findViewById(R.id.image_details);
        ClickImageButton clkBtnClose = view.findViewById(R.id.btnClose);
        Glide.with(CouponsLegalTerms.this).load(coupon.cuponImage()).into(imgDetails);
        // Compact mode puts single line breaks between HTML blocks; no image getter or tag handler
        // is supplied.
        txtTerms.setText(HtmlCompat.fromHtml(coupon.cuponLegal(), HtmlCompat.FROM_HTML_MODE_COMPACT, null, null));
        clkBtnClose.setOnClickListener(view1 -> CouponsLegalTerms.this.dismiss());
    }
}
