/*
 * Bottom sheet confirming that a reward was changed, showing the session business logo and one
 * accept button. Accept only dismisses; every dismissal, whatever its cause, is forwarded to the
 * listener given to the constructor. Built with no listener, as on framework recreation, it
 * dismisses itself before binding any view.
 */
package com.velromex.wowrewards.ui.main.home.business.reward;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.utils.Session;

public class ChangedDialogFragment extends BottomSheetDialogFragment {

    /**
     * Not saved in arguments, so it is null after the framework recreates the fragment.
     */
    private final DialogInterface.OnDismissListener dismissListener;

    public ChangedDialogFragment() {
        this(null);
    }

    public ChangedDialogFragment(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_reward_changed_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a listener the sheet closes at once; onDismiss then skips the null listener.
        if (dismissListener == null) {
            dismiss();
            return;
        }
        ImageView businessImage = view.findViewById(R.id.business_image);
        View btnAccept = view.findViewById(R.id.btn_accept);

        // Requires a business in the session to build the logo URL.
        String logoUrl = Business.businessLogoUrlByBrandId(Session.getInstance().business().brandId());
        Glide.with(this).load(logoUrl).into(businessImage);

        btnAccept.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
