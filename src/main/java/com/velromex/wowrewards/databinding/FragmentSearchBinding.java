/*
 * Binds the fragment_search layout, a LinearLayout holding a search field, four RecyclerViews and
 * several title and no-results labels, to one object of typed final fields. The inflate overloads
 * build the tree from the layout resource and delegate to bind. bind resolves all twelve child ids
 * in a fixed order and builds the binding only when every one is found. A missing id ends binding
 * with a NullPointerException naming that id, so a caller either gets a complete binding or an
 * exception.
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

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It must be a LinearLayout, since bind casts the
   * root it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  /**
   * The four RecyclerView fields are separate lists in the same layout, each looked up by its own
   * id. Swapping two ids in the layout would bind the wrong list without any error, because all
   * four share one type.
   */
  @NonNull
  public final RecyclerView businessListView;

  @NonNull
  public final RecyclerView categoryListView;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final TextView lblNoResults;

  @NonNull
  public final TextView lblTitleCategory;

  @NonNull
  public final TextView lblTitleProducts;

  @NonNull
  public final TextView lblTitleTopBusiness;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final RecyclerView searchProductListView;

  @NonNull
  public final EditText txtSearch;

  /**
   * Private, so instances come only from bind, where every argument has already been checked as
   * non-null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull RecyclerView businessListView, @NonNull RecyclerView categoryListView,
      @NonNull ImageView icSearch, @NonNull TextView lblNoResults,
      @NonNull TextView lblTitleCategory, @NonNull TextView lblTitleProducts,
      @NonNull TextView lblTitleTopBusiness, @NonNull LinearLayout searchContainer,
      @NonNull RecyclerView searchListView, @NonNull RecyclerView searchProductListView,
      @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.businessListView = businessListView;
    this.categoryListView = categoryListView;
    this.icSearch = icSearch;
    this.lblNoResults = lblNoResults;
    this.lblTitleCategory = lblTitleCategory;
    this.lblTitleProducts = lblTitleProducts;
    this.lblTitleTopBusiness = lblTitleTopBusiness;
    this.searchContainer = searchContainer;
    this.searchListView = searchListView;
    this.searchProductListView = searchProductListView;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent. The returned root is unattached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent only
    // shapes the layout params, and the explicit addView below does the attaching. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a shared failure exit. Every lookup writes its id before
    // searching, and the first null breaks straight to the throw, skipping the constructor. For
    // example, if ic_search is absent, action_bar, business_list_view and category_list_view have
    // already been found, and the error names ic_search without checking the remaining eight ids.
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

      id = R.id.category_list_view;
      RecyclerView categoryListView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListView == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.lbl_no_results;
      TextView lblNoResults = ViewBindings.findChildViewById(rootView, id);
      if (lblNoResults == null) {
        break missingId;
      }

      id = R.id.lbl_title_category;
      TextView lblTitleCategory = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleCategory == null) {
        break missingId;
      }

      id = R.id.lbl_title_products;
      TextView lblTitleProducts = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleProducts == null) {
        break missingId;
      }

      id = R.id.lbl_title_top_business;
      TextView lblTitleTopBusiness = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleTopBusiness == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_list_view;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.search_product_list_view;
      RecyclerView searchProductListView = ViewBindings.findChildViewById(rootView, id);
      if (searchProductListView == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all twelve lookups have succeeded. A root of a
      // different type therefore raises ClassCastException here, not a missing-view error.
      return new FragmentSearchBinding((LinearLayout) rootView, actionBar, businessListView,
          categoryListView, icSearch, lblNoResults, lblTitleCategory, lblTitleProducts,
          lblTitleTopBusiness, searchContainer, searchListView, searchProductListView, txtSearch);
    }
    // id still holds the value set just before the failed lookup, so the resolved name is exactly
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
