/*
 * Wraps the views of the fragment_promotions layout, a LinearLayout root with a search field, two
 * RecyclerViews and a label, as typed fields. inflate builds the tree and passes its root to bind.
 * bind looks up the seven required children by id in a fixed order and builds the binding only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.velromex.wowrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.widget.ActionBar;

public final class FragmentPromotionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * In this layout action_bar resolves to the ActionBar widget, while fragment_home binds the
     * same id as a LinearLayout; the cast in bind follows this field's type.
     */
    @NonNull
    public final ActionBar actionBar;

    @NonNull
    public final RecyclerView businessListView;

    @NonNull
    public final ImageView icSearch;

    @NonNull
    public final TextView lblNoPromotions;

    @NonNull
    public final RecyclerView logoListView;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final EditText txtSearch;

    /**
     * businessListView and logoListView are both RecyclerViews, so their positions here and in
     * bind's constructor call must stay matched; a swap would compile and attach each field to the
     * other list.
     */
    private FragmentPromotionsBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
            @NonNull RecyclerView businessListView, @NonNull ImageView icSearch,
            @NonNull TextView lblNoPromotions, @NonNull RecyclerView logoListView,
            @NonNull LinearLayout searchContainer, @NonNull EditText txtSearch) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.businessListView = businessListView;
        this.icSearch = icSearch;
        this.lblNoPromotions = lblNoPromotions;
        this.logoListView = logoListView;
        this.searchContainer = searchContainer;
        this.txtSearch = txtSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root that bind searches; a given
        // parent only supplies LayoutParams, and attachToParent true needs it non-null for
        // addView.
        View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromotionsBinding bind(@NonNull View rootView) {
        // Each missing child breaks out with its id, which is reported in the exception below.
        int id;
        // Success returns from inside the labeled block, so the lines after it run only when a
        // lookup has set id and then broken out.
        missingId: {
            id = R.id.action_bar;
            ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.business_list_view;
            RecyclerView businessListView = ViewBindings.findChildViewById(rootView, id);
            if (businessListView == null) {
                break missingId;
            }

            id = R.id.ic_search;
            ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
            if (icSearch == null) {
                break missingId;
            }

            id = R.id.lbl_no_promotions;
            TextView lblNoPromotions = ViewBindings.findChildViewById(rootView, id);
            if (lblNoPromotions == null) {
                break missingId;
            }

            id = R.id.logo_list_view;
            RecyclerView logoListView = ViewBindings.findChildViewById(rootView, id);
            if (logoListView == null) {
                break missingId;
            }

            id = R.id.search_container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.txt_search;
            EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtSearch == null) {
                break missingId;
            }

            // The root cast happens only here, after every lookup has passed; a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-view error.
            return new FragmentPromotionsBinding((LinearLayout) rootView, actionBar, businessListView, icSearch,
                    lblNoPromotions, logoListView, searchContainer, txtSearch);
        }
        // For example, "com.velromex.wowrewards:id/logo_list_view" when that RecyclerView is the
        // first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
