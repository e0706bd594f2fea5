/*
 * Bottom sheet with change and cancel buttons that asks the user to confirm a change involving an
 * employee coupon. The listener passed to the constructor is called only when change is tapped,
 * after the sheet is dismissed; cancel only dismisses. The theme is set in onCreate so it is in
 * place before the dialog is built.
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

public class CouponEmployeeDialogFragment extends BottomSheetDialogFragment {

    private final OnConfirmChangeEmployeeCoupon listener;

    public CouponEmployeeDialogFragment() {
        this(null);
    }

    public CouponEmployeeDialogFragment(final OnConfirmChangeEmployeeCoupon listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_coupon_employee, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null listener, as left by the no-argument constructor, gives the change button nothing
        // to call, so the sheet closes at once.
        if (listener == null) {
            dismiss();
            return;
        }

        final View btnChange = view.findViewById(R.id.btn_change);
        final View btnCancel = view.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(view1 -> dismiss());
        // Dismissal comes before the callback so the sheet is gone whatever the host does next.
        btnChange.setOnClickListener(view1 -> {
            dismiss();
            listener.onChangeEmployeeCoupon();
        });
    }

    /**
     * Implemented by the host to carry out the change once the user has confirmed it.
     */
    public interface OnConfirmChangeEmployeeCoupon {

        void onChangeEmployeeCoupon();

    }

}
