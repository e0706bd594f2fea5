/*
 * Shows a non-cancelable dialog that names a discount already applied, with one accept button that
 * closes it. The discount comes through the constructor and is kept in a final field. When it is
 * null, as with the no-argument constructor the framework uses to recreate fragments, the dialog
 * dismisses itself and returns the default dialog instead.
 */
package com.velromex.wowrewards.ui.main.home.checkout.benefit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Discount;

public class AlreadyHasBenefitDialog extends DialogFragment {

    private final Discount discountApplied;

    public AlreadyHasBenefitDialog() {
        this(null);
    }

    public AlreadyHasBenefitDialog(final Discount discountApplied) {
        this.discountApplied = discountApplied;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // With no discount there is nothing to name, so the fragment dismisses itself while still
        // handing back a valid dialog, as onCreateDialog must.
        if (discountApplied == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View view = getActivity().getLayoutInflater().inflate(R.layout.already_has_benefit_layout, null);

        final View buttonAccept = view.findViewById(R.id.btn_accept);
        final ImageView icon = view.findViewById(R.id.icon_benefit);
        final TextView discountName = view.findViewById(R.id.discount_name);

        buttonAccept.setOnClickListener(v -> dismissAllowingStateLoss());

        discountName.setText(discountApplied.name());

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog; only the accept button does.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

}
