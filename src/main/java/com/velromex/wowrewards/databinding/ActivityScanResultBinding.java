/*
 * Binds the scan-result layout to typed view references so callers can skip repeated lookups.
 * Either inflate overload builds the layout and hands its root to bind. bind finds thirteen child
 * views by ID in a fixed order, then passes them, with the root cast to RelativeLayout, to the
 * private constructor. If any lookup returns null, bind throws instead of returning a partial
 * binding, so every public field of an instance is non-null. All fields are final and set once, in
 * the constructor.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ClickButton;
import com.velromex.wowrewards.widget.WowButton;

public final class ActivityScanResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ClickButton btnCancel;

    @NonNull
    public final WowButton btnChangeAddress;

    @NonNull
    public final WowButton btnContinue;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final TextView checkInAlert;

    @NonNull
    public final TextView checkInSuccess;

    @NonNull
    public final ImageView imgBusinessLogo;

    @NonNull
    public final TextView lblBusinessName;

    @NonNull
    public final TextView lblCheckInResult;

    /**
     * Typed as LinearLayout, so callers get container methods, not TextView methods, despite the
     * field's name.
     */
    @NonNull
    public final LinearLayout lblCheckInResultVips;

    @NonNull
    public final TextView lblWelcomeTo;

    @NonNull
    public final TextView lblWelcomeUser;

    @NonNull
    public final LinearLayout mainContainer;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument against null.
     */
    private ActivityScanResultBinding(@NonNull RelativeLayout rootView, @NonNull ClickButton btnCancel,
            @NonNull WowButton btnChangeAddress, @NonNull WowButton btnContinue,
            @NonNull CardView cardContainer, @NonNull TextView checkInAlert,
            @NonNull TextView checkInSuccess, @NonNull ImageView imgBusinessLogo,
            @NonNull TextView lblBusinessName, @NonNull TextView lblCheckInResult,
            @NonNull LinearLayout lblCheckInResultVips, @NonNull TextView lblWelcomeTo,
            @NonNull TextView lblWelcomeUser, @NonNull LinearLayout mainContainer) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnChangeAddress = btnChangeAddress;
        this.btnContinue = btnContinue;
        this.cardContainer = cardContainer;
        this.checkInAlert = checkInAlert;
        this.checkInSuccess = checkInSuccess;
        this.imgBusinessLogo = imgBusinessLogo;
        this.lblBusinessName = lblBusinessName;
        this.lblCheckInResult = lblCheckInResult;
        this.lblCheckInResultVips = lblCheckInResultVips;
        this.lblWelcomeTo = lblWelcomeTo;
        this.lblWelcomeUser = lblWelcomeUser;
        this.mainContainer = mainContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, because an attaching inflate returns the parent instead of
        // the layout root. Passing parent still lets the root's layout parameters be built for
        // that parent.
        View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps root pointing at the layout itself, which
            // bind needs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanResultBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so code after the block knows which view was
        // missing.
        int id;
        // Each failed lookup leaves this labeled block by break and skips the return. The lookups
        // run in field order, so the reported ID is the first one missing. For example, if
        // card_container and main_container are both absent, the three button checks pass and the
        // error names card_container.
        missingId: {
            id = R.id.btn_cancel;
            // ViewBindings.findChildViewById searches the root's descendants, not the root itself,
            // and returns null when no view carries the ID.
            ClickButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_change_address;
            WowButton btnChangeAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeAddress == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            WowButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.card_container;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.check_in_alert;
            TextView checkInAlert = ViewBindings.findChildViewById(rootView, id);
            if (checkInAlert == null) {
                break missingId;
            }

            id = R.id.check_in_success;
            TextView checkInSuccess = ViewBindings.findChildViewById(rootView, id);
            if (checkInSuccess == null) {
                break missingId;
            }

            id = R.id.img_business_logo;
            ImageView imgBusinessLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgBusinessLogo == null) {
                break missingId;
            }

            id = R.id.lbl_business_name;
            TextView lblBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (lblBusinessName == null) {
                break missingId;
            }

            id = R.id.lbl_check_in_result;
            TextView lblCheckInResult = ViewBindings.findChildViewById(rootView, id);
            if (lblCheckInResult == null) {
                break missingId;
            }

            id = R.id.lbl_check_in_result_vips;
            LinearLayout lblCheckInResultVips = ViewBindings.findChildViewById(rootView, id);
            if (lblCheckInResultVips == null) {
                break missingId;
            }

            id = R.id.lbl_welcome_to;
            TextView lblWelcomeTo = ViewBindings.findChildViewById(rootView, id);
            if (lblWelcomeTo == null) {
                break missingId;
            }

            id = R.id.lbl_welcome_user;
            TextView lblWelcomeUser = ViewBindings.findChildViewById(rootView, id);
            if (lblWelcomeUser == null) {
                break missingId;
            }

            id = R.id.main_container;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded.
            return new ActivityScanResultBinding((RelativeLayout) rootView, btnCancel,
                    btnChangeAddress, btnContinue, cardContainer, checkInAlert, checkInSuccess,
                    imgBusinessLogo, lblBusinessName, lblCheckInResult, lblCheckInResultVips,
                    lblWelcomeTo, lblWelcomeUser, mainContainer);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, giving a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the layout lacking a view that this binding declares non-null; nothing is
        // returned in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
