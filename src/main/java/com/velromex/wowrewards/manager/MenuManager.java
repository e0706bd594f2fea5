/*
 * Fetches the menu list for one business through MenuHelper, keeps the latest result and
 * broadcasts MENU_LIST when it arrives. The progress indicator is dismissed on both success and
 * failure.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.helper.MenuHelper;
import com.velromex.wowrewards.models.Menu;
import com.velromex.wowrewards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MenuManager implements MenuHelper.MenuListListener {
    private static MenuManager instance;
    private List<Menu> m_menuList = new ArrayList<>();
    
    // region getters
    public static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    public List<Menu> menuList() {
        return m_menuList;
    }
    // endregion

    // region public functions
    public void fetchMenuList(int businessId) {
        MenuHelper.getInstance().fetchMenuList(businessId, this);
    }
    // endregion

    // region MenuListListener
    @Override
    public void onSuccess(List<Menu> menuList) {
        // Replaces the reference instead of copying, so a list returned earlier by menuList keeps
        // the old menus.
        m_menuList = menuList;
        Intent intent = new Intent(Consts.MENU_LIST);
        App.context().sendBroadcast(intent);
        Utils.dismissProgress();
    }

    @Override
    public void onFailed(int errorCode, String errorDescription) {
        // A failure keeps the previous menus and sends no broadcast.
        Utils.dismissProgress();
    }
    // endregion
}
