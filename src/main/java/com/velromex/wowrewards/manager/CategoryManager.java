/*
 * Builds a merged, sorted category list from the categories held by every business known to
 * BusinessManager and answers keyword searches over it. Fetching goes through CategoryHelper one
 * business at a time, and each success only broadcasts CATEGORY_LIST. A receiver is expected to
 * call addCategoryList to rebuild m_categoryList from the businesses' data before reading it.
 * Categories from different businesses are merged by case-insensitive name, with their products
 * pooled into one entry. Search results live in one shared list that each non-empty search clears
 * and refills.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.helper.CategoryHelper;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryManager implements CategoryHelper.CategoryListListener {

    private static CategoryManager instance;
    /**
     * Merged categories with at most one entry per lowercase name, except categories with an empty
     * name, which are never merged; only addCategoryList rebuilds it.
     */
    private List<Category> m_categoryList = new ArrayList<>();
    /**
     * Result of the last non-empty search. It is returned directly, so a list obtained earlier
     * changes when the next search runs.
     */
    private List<Category> m_searchCategories = new ArrayList<>();

    private List<Category> m_tempList = new ArrayList<>();

    public static CategoryManager getInstance() {
        if (instance == null) {
            instance = new CategoryManager();
        }
        return instance;
    }

    /**
     * Sorts in place by ascending rank and breaks ties with a case-sensitive name comparison: rank
     * 2 "Pizza", rank 1 "Wraps" and rank 1 "Burgers" come out as 1 "Burgers", 1 "Wraps", 2
     * "Pizza".
     */
    public void sort(List<Category> categories){
        Collections.sort(categories, new Comparator<Category>() {
            @Override
            public int compare(Category categories1, Category categories2) {
                if (categories1.rank() == categories2.rank()){
                    return categories1.getName().compareTo(categories2.getName());
                }else
                if (categories1.rank() > categories2.rank()) {
                    return 1;
                } else if (categories1.rank() < categories2.rank()) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Returns -1 when the name is empty or no search entry has the same lowercase name. Returns -2
     * when the match also has the same id, and the match's index otherwise.
     */
    private int existCategoryInSearchList(Category category) {
        String temp = category.getName();
        temp = temp.toLowerCase();
        if (temp.equals(""))
            return -1;
        Category c;
        for (int i = 0; i < m_searchCategories.size(); i ++) {
            c = m_searchCategories.get(i);
            String name = c.getName();
            name = name.toLowerCase();
            if (temp.equals(name)) {
                if (category.getId() == c.getId())
                    return -2;
                else
                    return i;
            }
        }
        return -1;
    }

    private void addCategoryToSearchList(Category category) {
        int index = existCategoryInSearchList(category);
        // Only -1 adds, so a category that shares a lowercase name with an existing entry is
        // dropped even when its id differs.
        if (index == -1)
            m_searchCategories.add(category);
    }

    public List<Category> searchCategoryList(String keyword) {
        // An empty keyword returns the merged list itself, not a copy, and leaves the previous
        // search result untouched; a null keyword throws here.
        if (keyword.equals(""))
            return m_categoryList;
        m_searchCategories.clear();
        keyword = keyword.toLowerCase();
        for (Category category : m_categoryList) {
            if (!category.isEnable())
                continue;
            // A name match also needs at least one product. Without a name match, a category is
            // kept only if one of its products matches the keyword.
            if (category.getName().toLowerCase().contains(keyword)) {
                if (category.productList().size() > 0)
                    addCategoryToSearchList(category);
            } else {
                List<Product> products = category.searchProduct(keyword);
                if (products.size() > 0) {
                    if (category.searchProduct(keyword).size() > 0)
                        addCategoryToSearchList(category);
                }
            }
        }
        return m_searchCategories;
    }
    public List<Category> categoryList() {
        return m_categoryList;
    }

    /**
     * Linear scan that returns the first category with the id, or null. After merging, only the id
     * of the first category seen under each name is present.
     */
    public Category getCategoryById(int category_Id) {
        for (Category category : m_categoryList) {
            if (category_Id == category.getId())
                return category;
        }
        return null;
    }

    /**
     * Issues one request per business. Every success sends its own CATEGORY_LIST broadcast, so a
     * receiver may run once per business.
     */
    public void fetchAllCategories() {
        List<Business> businesses = BusinessManager.getInstance().businessList();
        for (int i = 0; i < businesses.size(); i++) {
            fetchCategoriesByBusiness(businesses.get(i).getId());
        }
    }

    public void fetchCategoriesByBusiness(int businessId) {
        CategoryHelper.getInstance().fetchCategoriesByBusiness(businessId, this);
    }

    //region private functions
    private int existCategory(Category category) {
        String temp = category.getName();
        temp = temp.toLowerCase();
        if (temp.equals(""))
            return -1;
        Category c;
        for (int i = 0; i < m_categoryList.size(); i ++) {
            c = m_categoryList.get(i);
            String name = c.getName();
            name = name.toLowerCase();
            if (temp.equals(name)) {
                if (category.getId() == c.getId())
                    return -2;
                else
                    return i;
            }
        }
        return -1;
    }
    //endregion

    public void addCategoryList() {
        // Cleared first so that each call rebuilds from scratch instead of appending to the
        // previous merge.
        m_categoryList.clear();
        List<Business> businesses = BusinessManager.getInstance().businessList();
        for (int i = 0; i < businesses.size(); i++) {
            Business business = businesses.get(i);
            List<Category> categories = business.categoryList();
            for (int j = 0; j < categories.size(); j++) {
                try {
                    Category category = categories.get(j);
                    if (!category.isEnable())
                        continue;

                    // There are three cases. An unseen name with products gets a new Category
                    // built from this one's string form; that constructor can throw the
                    // JSONException caught below. A name already present under another id has its
                    // products appended to that entry. The same name and id (-2) is skipped. An
                    // unseen category with no products falls into the second branch, but its empty
                    // product loop never reads index -1.
                    int index = existCategory(category);
                    if (index == -1 && category.productList().size() > 0) {
                        Category c = new Category(category.toString());
                        m_categoryList.add(c);
                    } else if (index != -2) {
                        for (Product product : category.productList()) {
                            m_categoryList.get(index).addProduct(product);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        sort(m_categoryList);
    }

    //region CategoryListListener

    @Override
    public void onSuccess(JSONArray response) {
        // The response array is not read; the broadcast only signals that one business's
        // categories arrived.
        Intent intent = new Intent(Consts.CATEGORY_LIST);
        App.context().sendBroadcast(intent);
    }

    @Override
    public void onFailed(int errorCode, String errorDescription) {

    }

    //endregion

}
