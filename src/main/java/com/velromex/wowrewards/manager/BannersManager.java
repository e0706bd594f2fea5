/*
 * Holds the banner list in a lazily created singleton and derives from it a Mastercard-type banner
 * and an employee coupon code. loadBanners first empties the list through onSuccess, which
 * broadcasts UPDATED_BANNERS at once. It then requests banners from BannersHelper with the user's
 * email, order type, account id and profile segmentation fields. The helper's onSuccess replaces
 * the list, re-runs both extractions and broadcasts again, while failures are ignored.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.helper.BannersHelper;
import com.velromex.wowrewards.models.Banner;
import com.velromex.wowrewards.models.WowProfileFields;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BannersManager implements BannersHelper.BannersListListener {

    private static BannersManager instance = null;

    /**
     * Final list, cleared and refilled in place, so getBanners callers see updates through the
     * same object.
     */
    private final List<Banner> banners = new ArrayList<>();
    /**
     * Neither cached value is reset when a new list lacks a match, so the earlier value is kept.
     */
    private Banner masterCardBanner = null;
    private String employeeCode = null;

    public List<Banner> getBanners() {
        return banners;
    }

    public static BannersManager getInstance() {
        if (instance == null) instance = new BannersManager();

        return instance;
    }

    public void loadBanners() {
        // Clearing through onSuccess broadcasts an empty list immediately. If the request then
        // fails, the list stays empty because onFailed does nothing.
        onSuccess(new ArrayList<>());
        WowProfileFields wpf = AppInfo.getInstance().wowUser().profileFields();
        RequestParams requestParams = new RequestParams();
        requestParams.put("email", AppInfo.getInstance().user().email());
        requestParams.put("delivery_type", Session.getInstance().orderType());
        // rfm and Brands are sent only when profile fields exist and the value is non-empty,
        // otherwise null. Churn and Crosssell need only the profile fields to exist.
        requestParams.put("rfm", Objects.nonNull(wpf) && !wpf.rfm().isEmpty() ? wpf.rfm() : null);
        requestParams.put("Brands", Objects.nonNull(wpf) && !wpf.brands().isEmpty() ? wpf.brands() : null);
        requestParams.put("Churn", Objects.nonNull(wpf) ? wpf.churn() : null);
        requestParams.put("Crosssell", Objects.nonNull(wpf) ? wpf.crosssell() : null);
        requestParams.put("user_account_id", AppInfo.getInstance().wowUser().userAccountId());
        BannersHelper.getInstance().fetchBanners(this,requestParams);
    }

    private void extractMasterCardBanner() {
        // The first banner of type mastercard wins.
        for (Banner banner : banners)
            if (banner.type().equals("mastercard")){
                masterCardBanner = banner;
                break;
            }
    }

    public Banner getMasterCardBanner() {
        // A disabled Mastercard banner is hidden by returning null; isMasterCardEnabled applies
        // the same test as a boolean.
        return masterCardBanner != null && masterCardBanner.enabled() ? masterCardBanner : null;
    }

    private void extractEmployeeCoupon() {
        for (Banner banner : banners) {

            String string = banner.employeeCoupon();
            // Takes the first non-blank employee coupon across all banners, whatever their type.
            if (StringUtils.isNotBlank(string)) {
                employeeCode = string;
                break;
            }
        }
    }

    public String getEmployeeCoupon() {
        return employeeCode;
    }

    public boolean isMasterCardEnabled() {
        return masterCardBanner != null && masterCardBanner.enabled();
    }

    @Override
    public void onSuccess(List<Banner> bannerList) {
        banners.clear();
        banners.addAll(bannerList);
        extractMasterCardBanner();
        extractEmployeeCoupon();
        App.context().sendBroadcast(new Intent(Consts.UPDATED_BANNERS));
    }

    @Override
    public void onFailed(String description) {}
}
