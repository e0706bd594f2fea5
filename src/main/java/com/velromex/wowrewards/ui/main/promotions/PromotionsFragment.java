/*
 * Shows the businesses that have promotions, with an optional row of logo filters and a search
 * box. All data comes from BusinessManager. Each path that changes the selection replaces
 * m_businessList, pushes it into PromotionsAdapter and then calls updateUI to toggle the
 * empty-state label: a logo tap, a search edit or updateBusinessList. Tapping a product stores the
 * business, product and page in Session and starts ProductActivity. The fragment is listener for
 * both the logo adapter and the business adapter.
 */
package com.velromex.wowrewards.ui.main.promotions;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.listener.ItemOnClickListener;
import com.velromex.wowrewards.listener.PromotionClickListener;
import com.velromex.wowrewards.manager.BusinessManager;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Logo;
import com.velromex.wowrewards.models.Product;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.base.BaseFragment;
import com.velromex.wowrewards.ui.main.home.LogoAdapter;
import com.velromex.wowrewards.ui.main.home.product.ProductActivity;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class PromotionsFragment extends BaseFragment implements PromotionClickListener, ItemOnClickListener {

    /**
     * Logos for the filter row; row position p maps to entry p-1, because position 0 stands for no
     * filter.
     */
    List<Logo> m_logoList = new ArrayList<>();
    /**
     * Must be the same list last given to m_adapter, since onClickedItem indexes it with positions
     * reported by that adapter.
     */
    List<Business> m_businessList = new ArrayList<>();
    PromotionsAdapter m_adapter;
    LogoAdapter m_logoAdapter;
    private int m_selLogo = 0;

    ActionBar actionBar;
    EditText txtSearch;
    TextView lblNoPromotions;
    RecyclerView logoListView;
    RecyclerView businessListView;

    public static PromotionsFragment newInstance() {
        return new PromotionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCurFragment(this);
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);

        actionBar = view.findViewById(R.id.action_bar);
        actionBar.setOnClickListener(new ActionBar.OnClickListener() {
            @Override
            public void onClickedButtonLeft() {
                onClickBtnBack();
            }

            @Override
            public void onClickedButtonRight() {

            }
        });

        txtSearch = view.findViewById(R.id.txt_search);
        lblNoPromotions = view.findViewById(R.id.lbl_no_promotions);
        // Fetched before the logo adapter is built, and the adapter receives this list.
        m_logoList = BusinessManager.getInstance().promotionLogoList();
        logoListView = view.findViewById(R.id.logo_list_view);
        m_logoAdapter = new LogoAdapter(m_logoList, this);
        logoListView.setAdapter(m_logoAdapter);

        businessListView = view.findViewById(R.id.business_list_view);
        // activity is set in onAttach, which runs before onCreateView.
        businessListView.setLayoutManager(new LinearLayoutManager(activity));

        // The same call with -1 is made by updateBusinessList, so both load the same starting set.
        m_businessList = BusinessManager.getInstance().promotionBusinessList(-1);
        m_adapter = new PromotionsAdapter(m_businessList, this);
        businessListView.setAdapter(m_adapter);

        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke reloads the list.
                searchBusinessList();
            }
        });

        // When logo filtering is off, the row is only hidden; its adapter is still created and
        // bound.
        if (!Config.IS_LOGO_FILTER){
            logoListView.setVisibility(View.GONE);
        }

        updateUI();
        return view;
    }

    private void updateUI(){
        // An empty result shows the no-promotions label instead of a blank list.
        if (m_businessList.size() == 0){
            lblNoPromotions.setVisibility(View.VISIBLE);
        } else {
            lblNoPromotions.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The host is expected to be a MainActivity; the cast fails for any other Activity.
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickedItem(int businessPos, int productPos) {
        // Both positions come from PromotionsAdapter: the business from m_businessList, and the
        // product from that business's promotionList, the same list the nested adapter was filled
        // from.
        Business business = m_businessList.get(businessPos);
        Product product = business.promotionList().get(productPos);

        Session.getInstance().setBusiness(business);
        Session.getInstance().setProduct(product);
        // The selection is stored in Session before ProductActivity is started.
        Session.getInstance().setPage(Consts.Page.PROMOTIONS);
        Intent i = new Intent(activity, ProductActivity.class);
        startActivity(i);
    }

    @Override
    public void updateBusinessList() {
        // Reloads with the same -1 argument as onCreateView, dropping any logo filter or search
        // currently applied.
        m_businessList = BusinessManager.getInstance().promotionBusinessList(-1);
        m_adapter.update(m_businessList);
        updateUI();
    }

    private void onClickBtnBack() {
        changeTab(Tab.HOME);
    }

    @Override
    public void onClickItem(View v, int position) {
        // Row 0 means no logo filter and loads the unfiltered list; otherwise tapping row 3, for
        // example, filters by m_logoList.get(2).getId().
        if (position == 0){
            m_businessList = BusinessManager.getInstance().promotionBusinessList();
        } else {
            Logo logo = m_logoList.get(position - 1);
            m_businessList = BusinessManager.getInstance().promotionBusinessList(logo.getId());
        }
        m_adapter.update(m_businessList);

        updateUI();
    }

    private void searchBusinessList() {
        String text = txtSearch.getText().toString();

        // Empty text restores the unfiltered list instead of searching for an empty string; search
        // and logo filter do not combine, whichever ran last decides the list.
        if (text.equals("")) {
            m_businessList = BusinessManager.getInstance().promotionBusinessList();
        } else {
            m_businessList = BusinessManager.getInstance().searchPromotionBusinessList(text);
        }
        m_adapter.update(m_businessList);
        updateUI();
    }
}
