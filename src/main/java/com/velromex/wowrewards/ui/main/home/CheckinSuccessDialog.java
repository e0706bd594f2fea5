/*
 * Shows a check-in confirmation dialog that cannot be cancelled. It greets the current user, shows
 * the given business's name and logo, and when Continue is tapped it closes itself and then calls
 * OpenBusinessDetailsListener.openBusiness. The business and listener arrive only through the
 * two-argument constructor.
 */
package com.velromex.wowrewards.ui.main.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.dynatrace.android.callback.Callback;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.utils.AppInfo;

public class CheckinSuccessDialog extends DialogFragment implements View.OnClickListener {

    private Business business;
    private OpenBusinessDetailsListener listener;

    /**
     * The fragment framework uses this no-argument constructor when it re-creates the dialog;
     * business and listener then stay null, and onCreateDialog handles that case.
     */
    public CheckinSuccessDialog() {
    }

    public CheckinSuccessDialog(Business business, OpenBusinessDetailsListener listener) {
        this.business = business;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no business there is nothing to show, so the fragment dismisses itself and returns
        // the default empty dialog.
        if (business == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        TextView lblWelcomeUser, lblBusinessName;
        View btnContinue;
        ImageView imgBusinessLogo;

        // Inflated with a null parent because AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.activity_scan_result, null);

        lblWelcomeUser = view.findViewById(R.id.lbl_welcome_user);
        lblBusinessName = view.findViewById(R.id.lbl_business_name);
        imgBusinessLogo = view.findViewById(R.id.img_business_logo);
        btnContinue = view.findViewById(R.id.btn_continue);

        // The greeting inserts the user's first name from AppInfo into the hello_user string.
        lblWelcomeUser.setText(getString(R.string.hello_user, AppInfo.getInstance().user().fName()));
        lblBusinessName.setText(business.getName());
        Glide.with(this).load(business.logo()).into(imgBusinessLogo);
        btnContinue.setOnClickListener(this);

        builder.setView(view);

        AlertDialog alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, so Continue is the only way out.
        setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }

    @Override
    public void onClick(View view) {
        Callback.onClick_ENTER(view);
        try {
            if (view.getId() == R.id.btn_continue) {
                // Dismisses first and then notifies, so the listener opens the business while this
                // dialog is closing; listener must be non-null at this point.
                closeDialog();
                listener.openBusiness();
            }
        } finally {
            Callback.onClick_EXIT();
        }
    }

    private void closeDialog() {
        dismiss();
    }

    public interface OpenBusinessDetailsListener {
        void openBusiness();
    }

}
