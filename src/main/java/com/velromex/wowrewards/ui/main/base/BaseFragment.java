/*
 * Common base for the main screen's fragments, forwarding navigation, tabs, cart, logout, session
 * and deletion calls to the hosting MainActivity. It holds that activity in the public field
 * activity. The update and navigation hooks are empty, so subclasses override only the ones they
 * need. On every start it refreshes the cart button, showing it only on the four main tabs when an
 * offline cart has products. The field has to be assigned before the fragment's view is created,
 * because every forwarding method and onCreateView dereference it without a check.
 */
package com.velromex.wowrewards.ui.main.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.models.Cart;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.ui.main.MainActivity;
import com.velromex.wowrewards.ui.main.account.AccountFragment;
import com.velromex.wowrewards.ui.main.home.HomeFragment;
import com.velromex.wowrewards.ui.main.myorders.MyOrdersFragment;
import com.velromex.wowrewards.ui.main.reward.CouponsLegalTerms;
import com.velromex.wowrewards.ui.main.reward.RewardFragment;
import com.velromex.wowrewards.utils.HeaderUtilsKt;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

public class BaseFragment extends Fragment {
    /**
     * Nothing in this class assigns this field, so it must be set before the fragment is shown.
     */
    public MainActivity activity;

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, then defers to Fragment's default view creation.
        HeaderUtilsKt.setLayoutNoLimits(activity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void onChangeFragment(int id, Consts.Page pageNext) {
        activity.onChangeFragment(id, pageNext);
    }

    protected void onBackFragment() {
        activity.onBackFragment();
    }

    protected void setCurFragment(BaseFragment curFragment) {
        activity.setCurFragment(curFragment);
    }

    /**
     * Forwards to MainActivity.loadSession.
     */
    protected void loadSessionBeforeDynatrace() {
        activity.loadSession();
    }

    /**
     * Empty hook; subclasses override it to refresh when transactions change.
     */
    public void updatedTransactions() {
    }

    public void updatedBanners() {

    }

    public void updatedUserInfo() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the cart button each time the fragment becomes visible.
        updateCartButton();
    }

    protected void updateCartButton() {
        // In offline-cart mode the button is decided here; otherwise the activity's cart list is
        // refreshed instead.
        if (!Config.IS_ONLINECART) {
            Cart cart = Session.getInstance().cart();
            // This checks the activity's current fragment, not this instance. For example, on
            // HomeFragment with 2 products the button shows the formatted total, while an empty
            // cart or any other fragment hides it with an empty label.
            if ((activity.getCurFragment() instanceof HomeFragment || activity.getCurFragment() instanceof MyOrdersFragment || activity.getCurFragment() instanceof RewardFragment || activity.getCurFragment() instanceof AccountFragment)
                    && cart.productCount() != 0) {
                activity.setBtnViewCartVisible(true, Utils.formatPrice(cart.totalPrice()));
            } else {
                activity.setBtnViewCartVisible(false, "");
            }
        } else {
            activity.updateCartList();
        }
    }

    protected void changeTab(int position) {
        activity.changeTab(position);
    }

    protected void changeTabLayout() {
        activity.changeTabLayout();
    }

    protected void showTabBar() {
        activity.showTabBar();
    }

    protected void hideTabBar() {
        activity.hideTabBar();
    }

    protected void goStart() {
        activity.goStart();
    }

    protected void forceUpdateBusinessList() {
        activity.forceUpdateBusinessList();
    }

    protected void hideCart() {
        activity.hideCart();
    }

    protected void updateCartList() {
        activity.updateCartList();
    }

    protected void loginManagerLogOut() {
        activity.loginManagerLogOut();
    }

    /**
     * Entry point of the deletion flow, handled by the activity's onClickDeleteAccount.
     */
    protected void deleteAccount() {
        activity.onClickDeleteAccount();
    }

    /**
     * Empty hook for back navigation; subclasses override it when they need to react.
     */
    public void onNavigateBack(){

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Adds nothing to the default handling; subclasses override it to handle their own
        // requests.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showProfile() {
    }

    public void updateCategoryList() {

    }

    public void updateBusinessList() {

    }

    public void updateAddressList() {

    }

    public void updateLangList() {

    }

    public void updateDriver() {

    }

    public void updateActiveOrders() {

    }

    public void updateOrderList() {

    }

    public void updateOrderOption(int option) {

    }

    /**
     * Passes the emulator, rooted and Play Store flags to the activity unchanged.
     */
    protected void saveDynatraceConfigs(boolean isEmulator, boolean isRooted, boolean isPlaystore) {
        activity.setDynatraceConfigs(isEmulator, isRooted, isPlaystore);
    }

    protected void openCouponLegalTermsDialog(Coupon coupon){
        // Builds a new dialog for the given coupon on each call and shows it in the parent
        // fragment manager under a fixed tag.
        CouponsLegalTerms couponsLegalTerms = new CouponsLegalTerms(coupon);
        couponsLegalTerms.show(getParentFragmentManager(), "CouponLegalTerms");
    }
}
