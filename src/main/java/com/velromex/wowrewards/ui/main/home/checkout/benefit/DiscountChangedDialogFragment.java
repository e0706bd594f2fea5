/*
 * Bottom sheet that inflates the bottom_sheet_discount_changed layout and offers one accept
 * button, which only dismisses it. It takes no arguments and keeps no state, so the framework can
 * recreate it through its default constructor without losing anything.
 */
package com.velromex.wowrewards.ui.main.home.checkout.benefit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.R;

public class DiscountChangedDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the custom bottom
        // sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_discount_changed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View accept = view.findViewById(R.id.btn_accept);

        accept.setOnClickListener(view1 -> dismiss());
    }

}
