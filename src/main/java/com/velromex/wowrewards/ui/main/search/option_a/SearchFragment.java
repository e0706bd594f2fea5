/*
 * Drives the search screen: a text field, a row of category cells led by a title cell, a list of
 * matching categories with their products, a two-column product grid and a two-column business
 * grid. Each text change, a tap on the title cell and updateCategoryList all rerun
 * searchCategories. That method refills m_categoryList from CategoryManager, pushes it into both
 * category adapters, then lets updateUI set visibility. Tapping a category cell swaps the category
 * list for that category's product grid. Product taps from either view reach goProductActivity,
 * which stores business, product and page on Session before opening ProductActivity.
 */
package com.velromex.wowrewards.ui.main.search.option_a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.listener.SearchItemClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CategoryManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements SearchItemClickListener {

    ActionBar actionBar;

    EditText txtSearch;

    TextView lblNoResults;
    TextView lblTitleCategory;
    CategoryListAdapter categoryListAdapter;
    RecyclerView categoryListView;

    SearchAdapter searchAdapter;
    RecyclerView searchListView;

    TextView lblTitleProducts;
    SearchItemAdapter searchProductAdapter;
    RecyclerView searchProductListView;

    TextView lblTitleTopBusiness;
    RecyclerView businessListView;
    TopBusinessListAdapter topBusinessListAdapter;

    List<Category> m_categoryList = new ArrayList<>();
    List<Product> m_productList = new ArrayList<>();
    List<Business> m_businessList = new ArrayList<>();

    String m_searchText;

    public static SearchFragment newInstance(String param1, String param2) {
        SearchFragment fragment = new SearchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCurFragment(this);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        actionBar = view.findViewById(R.id.action_bar);
        // Only the left button acts, returning to the home tab; the right one does nothing.
        actionBar.setOnClickListener(new ActionBar.OnClickListener() {
            @Override
            public void onClickedButtonLeft() {
                onClickBackButton();

            }

            @Override
            public void onClickedButtonRight() {

            }
        });

        txtSearch = (EditText) view.findViewById(R.id.txt_search);
        lblTitleCategory = view.findViewById(R.id.lbl_title_category);
        lblTitleProducts = view.findViewById(R.id.lbl_title_products);

        // Starts with the full list; searchCategories below replaces it with the filtered one.
        m_categoryList = CategoryManager.getInstance().categoryList();

        categoryListView = view.findViewById(R.id.category_list_view);
        categoryListView.setLayoutManager(new LinearLayoutManager(App.context(), LinearLayoutManager.HORIZONTAL, false));
        // The position counts the title cell: 0 shows every matching category, and n picks
        // m_categoryList index n-1. For example, tapping position 2 fills the grid with the second
        // category's products.
        categoryListAdapter= new CategoryListAdapter(m_categoryList, new ItemOnClickListener() {
            @Override
            public void onClickItem(View v, int position) {
                if(position == 0) {
                    // Both list views are assigned later in onCreateView; this listener runs only
                    // after a tap, by which time both exist.
                    searchListView.setVisibility(View.VISIBLE);
                    searchProductListView.setVisibility(View.GONE);
                    searchCategories();
                } else {
                    searchListView.setVisibility(View.GONE);
                    searchProductListView.setVisibility(View.VISIBLE);
                    Category category = m_categoryList.get(position-1);
                    // The field is replaced rather than refilled, so the grid's click handler
                    // indexes the same list the grid adapter was just given.
                    m_productList = category.productList();
                    searchProductAdapter.update(m_productList);
                }
            }
        });
        categoryListView.setAdapter(categoryListAdapter);
        categoryListAdapter.update(m_categoryList);

        lblNoResults = view.findViewById(R.id.lbl_no_results);

        searchListView = view.findViewById(R.id.search_list_view);
        searchListView.setLayoutManager(new LinearLayoutManager(App.context()));
        searchAdapter= new SearchAdapter(m_categoryList, this);
        searchListView.setAdapter(searchAdapter);

        // Must run after txtSearch, both category adapters and every view updateUI touches are
        // assigned, since it reads or writes all of them; the grids below aren't touched, so they
        // can be built afterwards.
        searchCategories();

        searchProductListView = view.findViewById(R.id.search_product_list_view);
        // activity is set in onAttach, which runs before onCreateView.
        searchProductListView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Starts with the empty m_productList, so the grid is empty until a category cell is
        // tapped.
        searchProductAdapter = new SearchItemAdapter(m_productList, new ItemOnClickListener() {
            @Override
            public void onClickItem(View v, int position) {
                Product product = m_productList.get(position);
                goProductActivity(product);
            }
        });
        searchProductListView.setAdapter(searchProductAdapter);

        lblTitleTopBusiness = view.findViewById(R.id.lbl_title_top_business);

        businessListView = view.findViewById(R.id.business_list_view);
        businessListView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Filled once from BusinessManager; searching never changes this grid.
        m_businessList = BusinessManager.getInstance().businessList();
        topBusinessListAdapter = new TopBusinessListAdapter(m_businessList, new ItemOnClickListener() {
            @Override
            public void onClickItem(View v, int position) {
                Business business = m_businessList.get(position);
                // The chosen business is put on Session before BusinessActivity starts.
                Session.getInstance().setBusiness(business);
                Intent intent = new Intent(activity, BusinessActivity.class);
                activity.startActivity(intent);
            }
        });
        businessListView.setAdapter(topBusinessListAdapter);

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including clearing the field, returns to the category list and
                // searches with the field's whole current text.
                searchListView.setVisibility(View.VISIBLE);
                searchProductListView.setVisibility(View.GONE);
                searchCategories();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    private void updateUI() {
        // An empty result hides the category row and both titles and shows the no-results label; a
        // non-empty one reverses this and also shows searchListView.
        if(m_categoryList.size() == 0) {
            lblTitleCategory.setVisibility(View.GONE);
            categoryListView.setVisibility(View.GONE);
            lblTitleProducts.setVisibility(View.GONE);
            lblNoResults.setVisibility(View.VISIBLE);
        } else {
            lblTitleCategory.setVisibility(View.VISIBLE);
            categoryListView.setVisibility(View.VISIBLE);
            lblTitleProducts.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.VISIBLE);
            lblNoResults.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity or the cast throws; activity is later used for intents
        // and grid layout managers.
        if (context instanceof Activity) activity = (MainActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void updateCategoryList() {
        // Once the view exists, reruns the current search so the field and the adapters share the
        // filtered list. Before that, only replaces the field.
        if (txtSearch != null) {
            searchListView.setVisibility(View.VISIBLE);
            searchProductListView.setVisibility(View.GONE);
            searchCategories();
        } else {
            m_categoryList = CategoryManager.getInstance().categoryList();
        }
    }

    private void onClickBackButton() {
        changeTab(Tab.HOME);
    }

    private void searchCategories() {
        // Reads txtSearch, so it needs the view to exist; updateCategoryList checks this before
        // calling.
        m_searchText = txtSearch.getText().toString();
        m_categoryList = CategoryManager.getInstance().searchCategoryList(m_searchText);
        // Both adapters get the same list, so category-row position n and search-list row n-1 show
        // the same category.
        searchAdapter.update(m_categoryList, m_searchText);
        categoryListAdapter.update(m_categoryList);
        updateUI();
    }

    @Override
    public void onClickedItem(int categoryPos, int productPos) {
        // The search is rerun with the stored text, so categoryPos indexes a list built from the
        // text the search adapter was last filled with.
        m_categoryList = CategoryManager.getInstance().searchCategoryList(m_searchText);
        Category category = m_categoryList.get(categoryPos);
        Product product = category.productList().get(productPos);
        goProductActivity(product);
    }

    private void goProductActivity(Product product) {
        // When no business matches the product's category, nothing is stored and no activity
        // starts.
        Business business = BusinessManager.getInstance().businessByCategoryId(product.categoryId());
        if(business != null) {
            Session.getInstance().setBusiness(business);
            // Business, product and page all go on Session before ProductActivity starts, which is
            // how they reach it.
            Session.getInstance().setProduct(product);
            Session.getInstance().setPage(Consts.Page.SEARCH);
            startActivity(new Intent(activity, ProductActivity.class));
        }
    }

}
