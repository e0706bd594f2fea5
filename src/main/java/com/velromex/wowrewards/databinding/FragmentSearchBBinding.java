/*
 * Binds the fragment_search_b layout to typed view references held in one immutable object.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * eight child views by id and only then calls the private constructor, so no partly filled binding
 * is ever returned. Callers reach the views through the public final fields and get the top
 * LinearLayout from getRoot.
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

public final class FragmentSearchBBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed LinearLayout because bind casts whatever view it
   * receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final TextView lblTopCategory;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final EditText txtSearch;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragmentSearchBBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull RecyclerView categoryList, @NonNull ImageView icSearch,
      @NonNull TextView lblTopCategory, @NonNull View line, @NonNull LinearLayout searchContainer,
      @NonNull RecyclerView searchListView, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.categoryList = categoryList;
    this.icSearch = icSearch;
    this.lblTopCategory = lblTopCategory;
    this.line = line;
    this.searchContainer = searchContainer;
    this.searchListView = searchListView;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true: the parent only supplies
    // layout params, and attaching is done by addView below. With attachToParent true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_search_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. A null result breaks out of this block to
    // the throw below, so id names the first missing view in this order. For example, if
    // action_bar is found but category_list is not, the message names category_list and the
    // remaining six ids are never checked.
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.ic_search;
      ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.lbl_top_category;
      TextView lblTopCategory = ViewBindings.findChildViewById(rootView, id);
      if (lblTopCategory == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so a root of
      // another type fails here with ClassCastException rather than a missing-id error.
      return new FragmentSearchBBinding((LinearLayout) rootView, actionBar, categoryList, icSearch,
          lblTopCategory, line, searchContainer, searchListView, txtSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
