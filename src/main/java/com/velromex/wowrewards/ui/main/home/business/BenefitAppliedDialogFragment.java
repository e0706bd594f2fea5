/*
 * Bottom sheet that inflates bottom_sheet_checkin_benefit and closes when its accept button is
 * tapped. onCreate applies the custom bottom sheet theme, onCreateDialog forces the sheet fully
 * open once shown, and onViewCreated wires the button to dismiss.
 */
package com.velromex.wowrewards.ui.main.home.business;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;

public class BenefitAppliedDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet view is looked up in the show listener, once the dialog is displayed. A peek
        // height equal to the full display height plus STATE_EXPANDED makes the sheet open
        // completely instead of halfway.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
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
        return inflater.inflate(R.layout.bottom_sheet_checkin_benefit, container, false);
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public BenefitAppliedDialogFragment() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ClickButton btnAccept = view.findViewById(R.id.btn_accept);
        btnAccept.setOnClickListener(view1 -> dismiss());

    }

}
