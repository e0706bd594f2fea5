/*
 * Runs a search screen with two modes chosen by the text field. When the field is empty, it shows
 * the top categories from `CategoryManager`. Otherwise it shows one combined list of matching
 * categories and businesses. Every text change calls `searchCategories`, which switches which
 * views are visible and, in search mode, rebuilds the flat `Item` list: all category matches come
 * first, then all business matches. A tap stores the chosen category or business in the `Session`
 * singleton, then starts the list activity or the detail activity, which read it from there.
 */
package com.velromex.wowrewards.ui.main.search.option_b;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.manager.CategoryManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.Item;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.home.business.BusinessActivity;
import com.velromex.wowrewards.ui.main.search.business.BusinessListActivity;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment handles clicks from the category adapter, while the search adapter gets its own
 * anonymous listener.
 */
public class SearchFragment extends BaseFragment implements ItemOnClickListener {

    ActionBar actionBar;

    LinearLayout searchContainer;
    ImageView icSearch;
    EditText txtSearch;

    View line;

    RecyclerView searchListView;
    SearchAdapter searchAdapter;

    TextView lblTopCategory;
    RecyclerView categoriesView;
    SearchCategoryAdapter categoryAdapter;


    /**
     * Holds the list most recently passed to `categoryAdapter`, so a click position indexes the
     * same data.
     */
    List<Category> m_categoryList = new ArrayList<>();

    /**
     * `m_searchCategories` and `m_searchBusinesses` hold the last query's results. Their order
     * matches `m_searchList`: categories first, then businesses.
     */
    List<Category> m_searchCategories = new ArrayList<>();
    List<Business> m_searchBusinesses = new ArrayList<>();
    List<Item> m_searchList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_b, container, false);

        actionBar = view.findViewById(R.id.action_bar);
        actionBar.setOnClickListener(new ActionBar.OnClickListener() {
            @Override
            public void onClickedButtonLeft() {
                onClickBackButton();
            }

            @Override
            public void onClickedButtonRight() {
            }
        });

        searchContainer = view.findViewById(R.id.search_container);
        icSearch = view.findViewById(R.id.ic_search);
        txtSearch = view.findViewById(R.id.txt_search);
        line = view.findViewById(R.id.line);

        lblTopCategory = view.findViewById(R.id.lbl_top_category);
        categoriesView = view.findViewById(R.id.category_list);
        searchListView = view.findViewById(R.id.search_list_view);

        // Loads the initial categories before the adapter is built from them.
        m_categoryList = CategoryManager.getInstance().categoryList();

        //---- category view ----------------------------------------------------

        Context context = view.getContext();

        categoryAdapter = new SearchCategoryAdapter(m_categoryList, this);
        categoriesView.setAdapter(categoryAdapter);

        //---- search view

        searchListView.setLayoutManager(new LinearLayoutManager(context));
        // Maps a flat result position back to its source list; with 2 categories and 3 businesses,
        // position 1 is category 1 and position 3 is business 3 − 2 = 1.
        searchAdapter = new SearchAdapter(m_searchList, new ItemOnClickListener() {
            @Override
            public void onClickItem(View v, int position) {

                if (position < m_searchCategories.size()) {

                    Category category = m_searchCategories.get(position);

                    Session.getInstance()
                            .setCategory(category);

                    // `activity` is assigned in `onAttach`, which runs before this view is
                    // created.
                    Intent intentBusinessList = new Intent(activity, BusinessListActivity.class);
                    startActivity(intentBusinessList);

                } else {

                    int index = position - m_searchCategories.size();
                    Business business = m_searchBusinesses.get(index);

                    Session.getInstance()
                            .setBusiness(business);

                    Intent intentBusiness = new Intent(activity, BusinessActivity.class);
                    startActivity(intentBusiness);
                }
            }
        });

        searchListView.setAdapter(searchAdapter);

        //---- txt search -------------------------------------------------------

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, including deletion back to empty, which returns to the
                // category view.
                searchCategories();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The host is stored only when the context is an Activity, and it is cast to
        // `MainActivity`.
        if (context instanceof Activity) {
            this.activity = (MainActivity) context;
        }
    }

    @Override
    public void onClickItem(View v, int position) {

        // The position comes from `SearchCategoryAdapter` and indexes `m_categoryList`.
        Category category = m_categoryList.get(position);

        Session.getInstance()
                .setCategory(category);

        startActivity(new Intent(activity, BusinessListActivity.class));
    }

    //---- Update data ----------------------------------------------------------

    @Override
    public void updateCategoryList() {

        // Reloads and rebinds the category list even while search results are on screen.
        m_categoryList = CategoryManager.getInstance().categoryList();
        categoryAdapter.update(m_categoryList);
    }

    //---- search categories

    private void onClickBackButton() {
        // Back switches to the home tab instead of popping a back stack.
        changeTab(Tab.HOME);
    }

    private void searchCategories() {

        String strSearch = txtSearch.getText().toString();

        // Only a truly empty string counts as empty; a single space runs a search.
        boolean isEmpty = strSearch.equals("");

        if (isEmpty) {
            // Reloads the top categories so that any changes made while searching are shown.
            m_categoryList = CategoryManager.getInstance().categoryList();
            categoryAdapter.update(m_categoryList);

            line.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);

            lblTopCategory.setVisibility(View.VISIBLE);
            categoriesView.setVisibility(View.VISIBLE);
        } else {

            line.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.VISIBLE);

            lblTopCategory.setVisibility(View.GONE);
            categoriesView.setVisibility(View.GONE);

            // Both managers get the same query string; how they match it is decided inside the
            // managers.
            m_searchCategories = CategoryManager.getInstance().searchCategoryList(strSearch);
            m_searchBusinesses = BusinessManager.getInstance().searchBusiness(strSearch);

            // The list is cleared and rebuilt on each query; the adapter copies it in `update`.
            m_searchList.clear();

            int size = m_searchCategories.size();
            for (int i = 0; i < size; ++i) {

                Category category = m_searchCategories.get(i);

                Item item = new Item();

                item.setName(category.getName());
                item.setLogo(category.logo());
                // Categories are always marked open, so they always use the normal text color.
                item.setOpen(true);

                // Only the first category gets the `CATEGORY` type, so the adapter draws one
                // "categories" header above the group.
                if (i == 0) {
                    item.setType(Item.CATEGORY);
                } else {
                    item.setType(Item.NONE);
                }

                m_searchList.add(item);
            }

            size = m_searchBusinesses.size();
            for (int i = 0; i < size; ++i) {

                Business business = m_searchBusinesses.get(i);

                Item item = new Item();

                item.setName(business.getName());
                item.setLogo(business.hearder());
                // A closed business is drawn in the hint color.
                item.setOpen(business.isOpen());

                // Only the first business gets the `BUSINESS` header, which follows the last
                // category row.
                if (i == 0) {
                    item.setType(Item.BUSINESS);
                } else {
                    item.setType(Item.NONE);
                }

                m_searchList.add(item);
            }

            // Shows the rebuilt list, which is in the same order the click listener uses to map
            // positions.
            searchAdapter.update(m_searchList);
        }
    }

}
