/*
 * Bottom sheet that shows the currently applied discount beside a new one and asks the user to
 * confirm swapping them. The caller supplies both discounts and a callback through the
 * constructor. onCreate sets the theme, onCreateDialog forces the sheet fully open when shown, and
 * onViewCreated fills the two rows and wires the buttons. Confirming dismisses the sheet and then
 * runs the callback, which CouponTermsActivity uses to return the new code.
 */
package com.velromex.wowrewards.ui.main.home.checkout.benefit;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Discount;

public class ChangeDiscountDialogFragment extends BottomSheetDialogFragment {

    private final OnClickChangeBenefit listener;
    private final Discount discountApplied;
    private final Discount discount;

    /**
     * Leaves every field null; onViewCreated then dismisses at once because discountApplied is
     * null.
     */
    public ChangeDiscountDialogFragment() {
        this(null, null, null);
    }

    public ChangeDiscountDialogFragment(final Discount discountApplied,
                                        final Discount discount,
                                        final OnClickChangeBenefit listener) {
        this.discountApplied = discountApplied;
        this.discount = discount;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // On show, the sheet's container is found by the Material library's design_bottom_sheet id
        // and expanded, so it opens fully rather than at its default partial height.
        dialog.setOnShowListener(dialogInterface -> {
            final BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            final FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // The peek height is the whole screen height in pixels (for example 2340), so even the
            // collapsed state shows all of the content.
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_change_discount, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an applied discount there is no comparison to show, so the sheet closes before
        // any view is filled.
        if (discountApplied == null) {
            dismiss();
            return;
        }

        final ImageView imgLogoApplied = view.findViewById(R.id.img_logo_applied);
        final TextView lblTitle = view.findViewById(R.id.lbl_title);
        final TextView lblSubtitle = view.findViewById(R.id.lbl_subtitle);

        final ImageView imgLogo = view.findViewById(R.id.img_logo);
        final TextView lblTitle2 = view.findViewById(R.id.lbl_title_2);
        final TextView lblSubtitle2 = view.findViewById(R.id.lbl_subtitle_2);

        final View btnChange = view.findViewById(R.id.btn_change);
        final View btnCancel = view.findViewById(R.id.btn_cancel);

        // The top row describes the discount in effect and the bottom row describes the one that
        // would replace it.
        lblTitle.setText(discountApplied.name());
        lblSubtitle.setText(discountApplied.text());
        lblTitle2.setText(discount.name());
        lblSubtitle2.setText(discount.text());

        btnCancel.setOnClickListener(view1 -> dismiss());
        btnChange.setOnClickListener(view1 -> {
            // Dismissing first closes the sheet before the callback runs, since the callback may
            // finish the host activity.
            dismiss();
            listener.onChangeBenefit();
        });
    }

    /**
     * Implemented by the host and called once when the user confirms the change.
     */
    public interface OnClickChangeBenefit {

        void onChangeBenefit();

    }

}
