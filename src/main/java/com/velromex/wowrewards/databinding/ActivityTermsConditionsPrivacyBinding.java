/*
 * Binds the terms-and-privacy layout to a WowHeader, a ScrollView and six TextViews under a
 * RelativeLayout root. The inflate overloads build the layout, attaching it afterwards only on
 * request, and pass the root to bind. bind resolves the eight IDs one by one inside a labeled
 * block and constructs the binding only after all are found. Otherwise it leaves the block early
 * and throws, naming the ID that failed.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.WowHeader;

public final class ActivityTermsConditionsPrivacyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WowHeader actionHeader;

    /**
     * Found by ID anywhere below the root, so nothing here requires the text views to sit inside
     * this ScrollView.
     */
    @NonNull
    public final ScrollView scrollTerminos;

    @NonNull
    public final TextView txtTerms1;

    @NonNull
    public final TextView txtTerms2;

    @NonNull
    public final TextView txtTermsRow1A;

    @NonNull
    public final TextView txtTermsRow1B;

    @NonNull
    public final TextView txtTermsRow2A;

    @NonNull
    public final TextView txtTermsRow2B;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityTermsConditionsPrivacyBinding(@NonNull RelativeLayout rootView,
            @NonNull WowHeader actionHeader, @NonNull ScrollView scrollTerminos,
            @NonNull TextView txtTerms1, @NonNull TextView txtTerms2,
            @NonNull TextView txtTermsRow1A, @NonNull TextView txtTermsRow1B,
            @NonNull TextView txtTermsRow2A, @NonNull TextView txtTermsRow2B) {
        this.rootView = rootView;
        this.actionHeader = actionHeader;
        this.scrollTerminos = scrollTerminos;
        this.txtTerms1 = txtTerms1;
        this.txtTerms2 = txtTerms2;
        this.txtTermsRow1A = txtTermsRow1A;
        this.txtTermsRow1B = txtTermsRow1B;
        this.txtTermsRow2A = txtTermsRow2A;
        this.txtTermsRow2B = txtTermsRow2B;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root given to bind; the eight child fields all lie somewhere beneath it.
        return rootView;
    }

    @NonNull
    public static ActivityTermsConditionsPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsConditionsPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while inflating unattached gives the root layout parameters suited to
        // that parent, while still returning the root itself.
        View root = inflater.inflate(R.layout.activity_terms_conditions_privacy, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsConditionsPrivacyBinding bind(@NonNull View rootView) {
        int id;
        // Each null result jumps past the return to the throw below. For example, if only
        // txt_terms_row2_b is missing, seven lookups succeed, id ends as R.id.txt_terms_row2_b,
        // and the message names it.
        missingId: {
            id = R.id.action_header;
            // WowHeader is the app's widget type; findChildViewById returns it without a cast
            // through its generic return type.
            WowHeader actionHeader = ViewBindings.findChildViewById(rootView, id);
            if (actionHeader == null) {
                break missingId;
            }

            id = R.id.scroll_terminos;
            ScrollView scrollTerminos = ViewBindings.findChildViewById(rootView, id);
            if (scrollTerminos == null) {
                break missingId;
            }

            id = R.id.txt_terms1;
            TextView txtTerms1 = ViewBindings.findChildViewById(rootView, id);
            if (txtTerms1 == null) {
                break missingId;
            }

            id = R.id.txt_terms2;
            TextView txtTerms2 = ViewBindings.findChildViewById(rootView, id);
            if (txtTerms2 == null) {
                break missingId;
            }

            id = R.id.txt_terms_row1_a;
            TextView txtTermsRow1A = ViewBindings.findChildViewById(rootView, id);
            if (txtTermsRow1A == null) {
                break missingId;
            }

            id = R.id.txt_terms_row1_b;
            TextView txtTermsRow1B = ViewBindings.findChildViewById(rootView, id);
            if (txtTermsRow1B == null) {
                break missingId;
            }

            id = R.id.txt_terms_row2_a;
            TextView txtTermsRow2A = ViewBindings.findChildViewById(rootView, id);
            if (txtTermsRow2A == null) {
                break missingId;
            }

            id = R.id.txt_terms_row2_b;
            TextView txtTermsRow2B = ViewBindings.findChildViewById(rootView, id);
            if (txtTermsRow2B == null) {
                break missingId;
            }

            // The cast to RelativeLayout throws ClassCastException if bind received a different
            // kind of root.
            return new ActivityTermsConditionsPrivacyBinding((RelativeLayout) rootView, actionHeader,
                    scrollTerminos, txtTerms1, txtTerms2, txtTermsRow1A, txtTermsRow1B,
                    txtTermsRow2A, txtTermsRow2B);
        }
        // id holds the last ID assigned, which is the one whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
