/*
 * Caches the businesses available to the user in a lazily created singleton and answers lookups,
 * searches and banner filters against that cache. fetchBusiness and searchBusiness ask
 * BusinessHelper for data. onSuccess then sorts the list nearest first, rebuilds the promotion
 * subset, re-initialises the category, product and order managers, checks the cart against open
 * business ids, and broadcasts BUSINESS_LIST before notifying one stored BaseListener. VIPS
 * check-in mode narrows business and banner results to Config.VIPS_BRAND_ID. Pre-order timestamps
 * are forwarded only when config, session and order type all allow it.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.OrderType;
import com.velromex.wowrewards.helper.BusinessHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.Business;
import com.velromex.wowrewards.models.Category;
import com.velromex.wowrewards.models.ColorManagerConfig;
import com.velromex.wowrewards.models.Logo;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class BusinessManager implements BusinessHelper.BusinessListListener {
    private static BusinessManager instance = null;

    /**
     * Replaced wholesale by setColorManagerConfigs and may become null; getColorManagerConfig
     * guards against that.
     */
    private List<ColorManagerConfig> colorManagerConfigs = new ArrayList<>();
    /**
     * Flag only stored and returned here; no other method in this class reads it.
     */
    private boolean newBusinessSearch = false;

    /**
     * Kept in ascending distance order after each successful fetch. Lookups return the first
     * match, so the nearest business wins when several share an id or brand.
     */
    private List<Business> m_businessList = new ArrayList<>();
    /**
     * Subset of m_businessList holding businesses with at least one promotion, rebuilt by
     * filterPromotionBusinesses.
     */
    private List<Business> m_promotionBusinessList = new ArrayList<>();

    /**
     * Ids of open businesses, refreshed on every businessList call and handed to the cart in
     * onSuccess.
     */
    private List<Integer> m_businessListIDS = new ArrayList<>();

    /**
     * One pending callback; each fetch or search call overwrites it.
     */
    private BaseListener m_listener = null;

    public static BusinessManager getInstance() {
        if (instance == null) instance = new BusinessManager();

        return instance;
    }

    private void sort(int sortType) {}

    // collect the ids of open businesses
    private void sortClosedBusiness() {
        // Rebuilt from scratch on each call, so a business that is no longer open drops out of the
        // ids.
        m_businessListIDS.clear();
        List<Business> tempList = new ArrayList<>();
        for (int i = 0; i < m_businessList.size(); i++) {
            Business business = m_businessList.get(i);
            // Every business is copied, open or closed, so the list contents and order are
            // unchanged.
            tempList.add(business);

            if (business.isOpen()) {
                m_businessListIDS.add(business.getId());
            }
        }

        m_businessList.clear();
        m_businessList.addAll(tempList);
    }

    // business list methods

    public Business businessById(int businessId) {
        // Linear scan that returns null when the id is not loaded.
        for (Business business : m_businessList) {
            if (business.getId() == businessId) {
                return business;
            }
        }

        return null;
    }

    public Business businessByCategoryId(int categoryId) {
        for (Business business : m_businessList) {
            // Returns the first business, in distance order, that owns a category with this id.
            for (Category category : business.categoryList()) {
                if (category.getId() == categoryId) {
                    return business;
                }
            }
        }

        return null;
    }

    public List<Business> businessList() {
        // Returns the live internal list, not a copy.
        sortClosedBusiness();
        return m_businessList;
    }

    public List<Business> businessListVipsValidate() {
        List<Business> data;
        data = businessList();
        // In VIPS check-in mode a new filtered list is returned; otherwise the live list is
        // returned.
        if (Session.getInstance().isCheckInVipsActive()) {
            List<Business> filterList = new ArrayList<>();
            for (Business business : data)
                if (business.brandId() == Config.VIPS_BRAND_ID)
                    filterList.add(business);

            return filterList;
        }

        return data;
    }

    public List<Logo> filteredList() {
        List<Logo> tempList = new ArrayList<>();

        // Keeps one Logo per first word of the business name. For example, Foo Centro followed by
        // Foo Norte yields only the Foo Centro logo, which is the nearer one given the distance
        // order.
        for (int i = 0; i < m_businessList.size(); i++) {
            boolean res = false;
            Business business = m_businessList.get(i);

            for (int j = 0; j < tempList.size(); j++) {
                Logo logo = tempList.get(j);

                String[] parts = business.getName().split(" ");
                String[] parts2 = logo.logoName().split(" ");

                if (parts.length > 0 && parts2.length > 0 && parts[0].equals(parts2[0])) {
                    res = true;
                    break;
                }
            }

            if (!res) {
                tempList.add(new Logo(business.getId(), business.getName(), business.logo()));
            }
        }

        return tempList;
    }

    public Business businessByBrandId(int brandId) {
        for (Business business : m_businessList) {
            if (business.brandId() == brandId) {
                return business;
            }
        }

        return null;
    }

    public Business businessByBrandIdAndIntegrationId(int brandId, int integrationId) {
        for (Business business : m_businessList) {
            // Both the brand and the integration id must match.
            if (business.brandId() == brandId && business.integrationId() == integrationId) {
                return business;
            }
        }

        return null;
    }

    private Business businessByIntegrationId(int integrationId) {
        for (Business business : m_businessList) {
            if (business.integrationId() == integrationId) {
                return business;
            }
        }
        return null;
    }

    public List<Banner> bannerList(List<Banner> bannerList) {
        // VIPS check-in mode uses a stricter filter that drops every banner type other than 1 and
        // 2.
        if (Session.getInstance().isCheckInVipsActive())
            return bannerListForVips(bannerList);

        List<Banner> tempList = new ArrayList<>();

        for (Banner banner : bannerList) {
            if (!banner.enabled()) continue;

            // Types 1 and 2 are tied to a brand. They are kept only when a business of that brand
            // is loaded, and the banner is stamped with that business's id. Other types pass
            // through unchanged. The passed banners are modified in place.
            if (banner.type().equals("1") || banner.type().equals("2")) {
                Business business = businessByBrandId(banner.brand());

                if (business != null) {
                    banner.setBusinessId(business.getId());
                    tempList.add(banner);
                }
            } else {
                tempList.add(banner);
            }
        }

        return tempList;
    }

    private List<Banner> bannerListForVips(List<Banner> bannerList) {
        List<Banner> tempList = new ArrayList<>();
        for (Banner banner : bannerList) {
            // Only enabled type 1 or 2 banners of the VIPS brand qualify.
            if (banner.enabled() && (banner.type().equals("1") || banner.type().equals("2"))) {
                int banner_detail_id = banner.brand();
                if (banner_detail_id == Config.VIPS_BRAND_ID) {
                    //and check we have loaded this Business for the current user
                    Business business = businessByBrandId(banner_detail_id);
                    if (business != null) {
                        banner.setBusinessId(business.getId());
                        tempList.add(banner);
                    }
                }
            }
        }
        return tempList;
    }

    public List<Banner> bannerListForBrandId(List<Banner> bannerList, int businessBrandId) {
        List<Banner> tempList = new ArrayList<>();

        for (Banner banner : bannerList) {
            // Unlike bannerList, the banner type is ignored. Any enabled banner whose brand key
            // equals businessBrandId, with a loaded business of that brand, is kept.
            if (banner.enabled() && banner.has("brand")) {
                int banner_detail_id = banner.brand();
                if (banner_detail_id == businessBrandId) {
                    //and check we have loaded this Business for the current user
                    Business business = businessByBrandId(banner_detail_id);
                    if (business != null) {
                        banner.setBusinessId(business.getId());
                        tempList.add(banner);
                    }
                }
            }
        }

        return tempList;
    }

    public List<Logo> promotionLogoList() {
        List<Logo> tempList = new ArrayList<>();
        // One Logo per promotion business, without the first-word de-duplication used in
        // filteredList.
        for (Business business : m_promotionBusinessList) {
            tempList.add(new Logo(business.getId(), business.getName(), business.logo()));
        }

        return tempList;
    }

    public List<Business> promotionBusinessList() {
        return m_promotionBusinessList;
    }

    public List<Business> promotionBusinessList(int categoryId) {
        List<Business> tempList = new ArrayList<>();

        // -1 returns a copy of all promotion businesses; any other value keeps those whose
        // business id equals it.
        if (categoryId == -1) {
            tempList.addAll(m_promotionBusinessList);
        } else {
            for (Business business : m_promotionBusinessList) {
                if (business.getId() == categoryId) {
                    tempList.add(business);
                }
            }
        }

        return tempList;
    }

    public List<Business> searchPromotionBusinessList(String name) {
        List<Business> tempList = new ArrayList<>();
        // Case-insensitive substring match; an empty name matches every promotion business.
        name = name.toLowerCase();
        for (Business business : m_promotionBusinessList) {
            if (business.getName().toLowerCase().contains(name)) {
                tempList.add(business);
            }
        }

        return tempList;
    }


    public List<Business> businessList(int sortType) {
        sort(sortType);
        // Refreshes the open-business ids and returns the live list, like businessList().
        sortClosedBusiness();

        return m_businessList;
    }

    public List<Business> searchBusiness(String name) {
        List<Business> tempList = new ArrayList<>();
        // Case-insensitive substring search over all loaded businesses, open or closed.
        name = name.toLowerCase();

        for (int i = 0; i < m_businessList.size(); i++) {
            Business business = m_businessList.get(i);

            if (business.getName().toLowerCase().contains(name)) {
                tempList.add(business);
            }
        }

        return tempList;
    }

    public List<Business> searchBusinessByName(String name) {
        List<Business> tempList = new ArrayList<>();
        for (int i = 0; i < m_businessList.size(); i++) {
            Business business = m_businessList.get(i);

            // Compares only the first space-separated word, case-sensitively. For example, Foo
            // Express matches Foo Centro but not foo Centro.
            String[] parts = name.split(" ");
            String[] parts2 = business.getName().split(" ");

            if (parts.length > 0 && parts2.length > 0 && parts[0].equals(parts2[0])) {
                tempList.add(business);
            }
        }

        return tempList;
    }

    public List<Business> businessListByCategory(Category category) {
        String name = category.getName().toLowerCase();
        List<Business> tempList = new ArrayList<>();

        for (int i = 0; i < m_businessList.size(); i++) {
            Business business = m_businessList.get(i);

            List<Category> categoryList = business.categoryList();
            for (int j = 0; j < categoryList.size(); j++) {
                Category category2 = categoryList.get(j);

                // Category names are compared case-insensitively, and the break adds each business
                // at most once.
                if (name.equals(category2.getName().toLowerCase())) {
                    tempList.add(business);
                    break;
                }
            }
        }

        return tempList;
    }

    public void filterPromotionBusinesses() {
        // filter list
        m_promotionBusinessList.clear();
        // Keeps the distance order of m_businessList.
        for (Business business : m_businessList) {

            if (business.promotionList().size() > 0) {
                m_promotionBusinessList.add(business);
            }
        }
    }


    public void getBusinessByCeco(String ceco, BusinessByIntegrationIdListener listener) {
        // ceco is parsed as an integration id, so a non-numeric value throws NumberFormatException
        // before any lookup. A cached business is returned synchronously without a network call.
        Business cachedBusiness = businessByIntegrationId(Integer.parseInt(ceco));
        if (cachedBusiness != null) {
            listener.onSuccess(cachedBusiness);
            return;
        }

        BusinessHelper.getInstance().businessByCeco(ceco, new BusinessHelper.BusinessInfoListener() {
            @Override
            public void onSuccess(Business business) {
                // Both outcomes of the remote lookup dismiss the progress indicator before calling
                // back.
                Utils.dismissProgress();

                listener.onSuccess(business);
            }

            @Override
            public void onFailed(int error, String description) {
                Utils.dismissProgress();
                // The error code is dropped; only the description reaches the listener.
                listener.onFailed(description);
            }
        });
    }

    // fetch methods

    public void fetchBusiness() {
        // Clears the previous callback so that only the broadcast reports this fetch.
        m_listener = null;

        BusinessHelper.getInstance().fetchBusiness(this);
    }

    public void fetchBusiness(BaseListener listener) {
        m_listener = listener;

        BusinessHelper.getInstance().fetchBusiness(this);
    }

    public void searchBusiness(double lat, double lng) {
        m_listener = null;
        // No timestamp is sent for this coordinate search.
        BusinessHelper.getInstance().searchBusiness(null, lat, lng, this);
    }

    public void searchBusiness(double lat, double lng, BaseListener listener) {
        m_listener = listener;
        BusinessHelper.getInstance().searchBusiness(null, lat, lng, this);
    }

    public void searchBusiness(Long timestamp, double lat, double lng, BaseListener listener) {
        m_listener = listener;

        // The timestamp is forwarded only when pre-orders are enabled, the user is not a guest and
        // the order type is not RESTAURANT. For example, a guest's timestamp becomes null.
        timestamp = Config.PRE_ORDER_STATUS_ENABLED
                && !Session.getInstance().isGuest()
                && Session.getInstance().orderType() != OrderType.RESTAURANT
                ? timestamp : null;

        BusinessHelper.getInstance().searchBusiness(timestamp, lat, lng, this);
    }


    public void businessInfo(int businessId, Long timestamp, BusinessHelper.BusinessInfoListener listener) {
        timestamp = Config.PRE_ORDER_STATUS_ENABLED
                && !Session.getInstance().isGuest()
                && Session.getInstance().orderType() != OrderType.RESTAURANT
                ? timestamp : null;

        // The business id is sent as a string.
        BusinessHelper.getInstance().businessInfo(String.valueOf(businessId), timestamp, listener);
    }

    public void setColorManagerConfigs(ArrayList<ColorManagerConfig> data) {
        colorManagerConfigs = data;
    }

    public ColorManagerConfig getColorManagerConfig(int brandId) {

        // Returns the first config for the brand, or null when the list is null, empty or has no
        // match.
        if (Objects.nonNull(colorManagerConfigs) && !colorManagerConfigs.isEmpty())
            for (ColorManagerConfig item : colorManagerConfigs)
                if (item.brandId() == brandId) return item;

        return null;
    }

    /* BusinessListListener overrides */

    public boolean isNewBusinessSearch() {
        return newBusinessSearch;
    }

    public void setNewBusinessSearch(boolean newBusinessSearch) {
        this.newBusinessSearch = newBusinessSearch;
    }

    @Override
    public void onSuccess(List<Business> businessList) {
        m_businessList.clear();
        // Replaced in place, so callers holding the list from businessList() see the new contents.
        m_businessList.addAll(businessList);
        // nearest business first
        Collections.sort(m_businessList, (first, second) -> {
            // Ascending distance. Equal distances return 0, and Collections.sort is stable, so
            // ties keep the server order.
            if (first.distance() > second.distance()) return 1;
            if (first.distance() < second.distance()) return -1;
            return 0;
        });
        // Promotions are rebuilt after sorting so they share the nearest-first order.
        filterPromotionBusinesses();

        // These run after the list and the promotion subset are replaced, so any of them that
        // reads this manager sees the new data.
        CategoryManager.getInstance().addCategoryList();
        ProductManager.getInstance().initProductList();
        OrderManager.getInstance().initOrderList();
        // The ids passed are the ones built by the last sortClosedBusiness call; this method does
        // not rebuild them itself.
        Session.getInstance().cart().validateCartBusiness(m_businessListIDS);
        App.context().sendBroadcast(new Intent(Consts.BUSINESS_LIST));

        // The listener runs after the BUSINESS_LIST broadcast.
        if (m_listener != null) {
            m_listener.onSuccess();
        }
    }


    public void checkIfDeliveryAvailable(int orderType, BusinessHelper.BusinessDeliveryAvailableListener listener) {

        // Needs a logged-in user and an address selected in AddressManager, whose
        // selectedAddress() is null when nothing is chosen.
        int userId = AppInfo.getInstance().user().getId();
        int addressId = AddressManager.getInstance().selectedAddress().getId();
        BusinessHelper.getInstance().deliveryAvailable(orderType, userId, addressId, listener);
    }

    @Override
    public void onFailed(int error, String description) {
        Utils.dismissProgress();
        // BUSINESS_LIST is broadcast on failure too, with the cached list left unchanged, so
        // receivers can refresh either way.
        App.context().sendBroadcast(new Intent(Consts.BUSINESS_LIST));

        if (m_listener != null) {
            m_listener.onFailed(error, description);
        }
    }

    /* Interfaces */

    public interface BusinessByIntegrationIdListener {
        /**
         * Callback for getBusinessByCeco; onFailed receives only the description, not the error
         * code.
         */
        void onSuccess(Business business);

        void onFailed(String description);
    }

}
