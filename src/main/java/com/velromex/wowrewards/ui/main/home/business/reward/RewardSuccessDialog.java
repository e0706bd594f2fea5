/*
 * Builds a success dialog that shows a product name and image and cannot be cancelled. Its window
 * background is transparent, so the inflated layout supplies the visible frame. Pressing continue
 * dismisses the dialog first, then calls the listener registered through setOnContinue, if one is
 * set.
 */
package com.velromex.wowrewards.ui.main.home.business.reward;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.velromex.wowrewards.R;

public class RewardSuccessDialog extends DialogFragment {

    private String productName;
    private String productImage;
    private OnButtonClicked listener;

    /**
     * With this constructor, productName and productImage are still null when onCreateDialog
     * builds the view.
     */
    public RewardSuccessDialog() {
    }

    public RewardSuccessDialog(String productName, String productImage) {
        this.productName = productName;
        this.productImage = productImage;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.reward_success_layout, null);
        View btnContinue = view.findViewById(R.id.btn_continue);
        ImageView image = view.findViewById(R.id.product_image);
        TextView lblName = view.findViewById(R.id.lbl_product_name);
        btnContinue.setOnClickListener(view15 -> {
            onContinue();
        });
        lblName.setText(productName);
        Glide.with(this).load(productImage).into(image);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, so the continue button is how the
        // user leaves it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private void onContinue() {
        closeDialog();
        if (listener != null) {
            listener.onContinue();
        }
    }

    private void closeDialog() {
        // dismissAllowingStateLoss still dismisses after the host's state has been saved, where
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    public void setOnContinue(OnButtonClicked listener) {
        this.listener = listener;
    }

    public interface OnButtonClicked {
        void onContinue();
    }
}
