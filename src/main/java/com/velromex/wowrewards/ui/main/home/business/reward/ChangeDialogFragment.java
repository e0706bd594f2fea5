/*
 * Bottom sheet that compares the currently applied reward item with another item, both looked up
 * as products of the session business, and lets the user confirm the switch. The sheet opens fully
 * expanded, shows each product's logo, name and struck-through price, and its change button
 * dismisses the sheet before notifying the listener. When built through the no-argument
 * constructor, as the fragment framework does on recreation, the listener is null and the sheet
 * dismisses itself at once.
 */
package com.velromex.wowrewards.ui.main.home.business.reward;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.BehaviorItem;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

public class ChangeDialogFragment extends BottomSheetDialogFragment {

    /**
     * The three fields are set only by the constructor and not saved in fragment arguments, so
     * they are null after the framework recreates the fragment.
     */
    private final BehaviorItem behaviorItemApplied;
    private final BehaviorItem behaviorItem;
    private final OnClickChangeBenefit listener;

    /**
     * Constructor the framework uses to re-create the fragment; it leaves every field null.
     */
    public ChangeDialogFragment() {
        this(null, null, null);
    }

    public ChangeDialogFragment(BehaviorItem behaviorItemApplied, BehaviorItem behaviorItem, OnClickChangeBenefit listener) {
        this.behaviorItemApplied = behaviorItemApplied;
        this.behaviorItem = behaviorItem;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once shown, the peek height is set to the full display height and the state to expanded,
        // so the sheet opens fully instead of half-way.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_change_reward_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing listener means the fragment was rebuilt without its data, so it closes instead
        // of binding.
        if (listener == null) {
            dismiss();
            return;
        }
        // Any exception while filling the views is printed and the sheet stays open with whatever
        // was set before it.
        try {
            initViewSettings(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void initViewSettings(View view) {
        ImageView businessImage = view.findViewById(R.id.business_image);
        ImageView imgLogoApplied = view.findViewById(R.id.img_logo_applied);
        TextView lblProNameApplied = view.findViewById(R.id.lbl_product_name_applied);
        TextView lblPriceApplied = view.findViewById(R.id.lbl_price_applied);
        ImageView imgLogo = view.findViewById(R.id.img_logo);
        TextView lblProName = view.findViewById(R.id.lbl_product_name);
        TextView lblPrice = view.findViewById(R.id.lbl_price);
        View btnChange = view.findViewById(R.id.btn_change);
        View btnCancel = view.findViewById(R.id.btn_cancel);

        // Requires a business in the session; BehaviorsRewardsActivity.getBusiness keeps one there
        // for the campaign's brand.
        final Business business = Session.getInstance().business();
        String logoUrl = Business.businessLogoUrlByBrandId(business.brandId());
        Glide.with(this).load(logoUrl).into(businessImage);

        Product pAplicado = business.productForBadges(behaviorItemApplied.itemId());
        Glide.with(this).load(pAplicado.logo()).into(imgLogoApplied);
        lblProNameApplied.setText(pAplicado.getName());
        lblPriceApplied.setText(Utils.formatPrice(pAplicado.price()));
        // OR-ing the flag keeps existing paint flags while adding the strikethrough.
        lblPriceApplied.setPaintFlags(lblPriceApplied.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Product p = business.productForBadges(behaviorItem.itemId());
        Glide.with(this).load(p.logo()).into(imgLogo);
        lblProName.setText(p.getName());
        lblPrice.setText(Utils.formatPrice(p.price()));
        lblPrice.setPaintFlags(lblPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        // The sheet is dismissed first, then the listener is told to apply the change.
        btnChange.setOnClickListener(v -> {
            dismiss();
            listener.onChangeBenefit();
        });
    }


    public interface OnClickChangeBenefit {
        void onChangeBenefit();
    }
}
