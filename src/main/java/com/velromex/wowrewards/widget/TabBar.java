/*
 * A four-tab bottom bar built by inflating a layout into itself. Tapping a tab container maps it
 * to a Tab constant, restyles all four tabs and notifies one registered listener. Restyling takes
 * two passes: initTab resets every icon to its unselected drawable and the disabled color, then
 * markSelectedTab swaps in the selected drawable and a highlight color for the chosen tab. The
 * highlight color depends on the session's VIPS check-in flag. refreshLayout runs the same two
 * passes without the tap effect or the listener call, to sync the bar with state set elsewhere.
 * Two badge images are shown or hidden independently.
 */
package com.velromex.wowrewards.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Tab;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

public class TabBar extends LinearLayout implements OnClickListener {

    /**
     * All view fields are bound once in the constructor from ids inside R.layout.tab.
     */
    RelativeLayout tabHome, tabOrder, tabReward, tabAccount;
    ImageView imgHome, imgOrder, imgReward, imgAccount, imgActiveOrder, imgPromosAvailable;
    LinearLayout containerTab;
    TextView txtHome, txtOrder, txtReward, txtAccount;
    Context context;

    /**
     * Only one listener is held, and setting another replaces it; with none set, taps still
     * restyle the bar.
     */
    TabItemClickListener m_listener = null;

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the returned view is this TabBar and each findViewById below
        // searches the inflated children.
        View view = inflater.inflate(R.layout.tab, this, true);

        containerTab = (LinearLayout) view.findViewById(R.id.container_tab);

        tabHome = (RelativeLayout) view.findViewById(R.id.tab_home);
        tabOrder = (RelativeLayout) view.findViewById(R.id.tab_order);
        tabReward = (RelativeLayout) view.findViewById(R.id.tab_reward);
        tabAccount = (RelativeLayout) view.findViewById(R.id.tab_account);

        imgHome = (ImageView) view.findViewById(R.id.img_home);
        imgOrder = (ImageView) view.findViewById(R.id.img_order);
        imgReward = (ImageView) view.findViewById(R.id.img_reward);
        imgAccount = (ImageView) view.findViewById(R.id.img_account);
        imgActiveOrder = view.findViewById(R.id.img_active_order);
        imgPromosAvailable = view.findViewById(R.id.imgPromosAvailable);

        txtHome = (TextView) view.findViewById(R.id.txt_home);
        txtOrder = (TextView) view.findViewById(R.id.txt_order);
        txtReward = (TextView) view.findViewById(R.id.txt_reward);
        txtAccount = (TextView) view.findViewById(R.id.txt_account);

        // One handler serves all four tabs, and onClick tells them apart by id.
        tabHome.setOnClickListener(this);
        tabOrder.setOnClickListener(this);
        tabReward.setOnClickListener(this);
        tabAccount.setOnClickListener(this);

        this.context = context;
    }

    public void setTabItemClickListener(TabItemClickListener listener) {
        m_listener = listener;
    }

    public void onClick(View view) {
        // Ids are compared against the tab containers, not the icons or labels; any other id is
        // ignored.
        if (view.getId() == R.id.tab_home) {
            selectedTab(Tab.HOME);
        } else if (view.getId() == R.id.tab_order) {
            selectedTab(Tab.ORDER);
        } else if (view.getId() == R.id.tab_reward) {
            selectedTab(Tab.REWARD);
        } else if (view.getId() == R.id.tab_account) {
            selectedTab(Tab.ACCOUNT);
        }
    }

    private void initTab() {
        // Icons and tints resolve through App.context(), while text colors go through this view's
        // getResources().
        imgHome.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_home));
        imgOrder.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_order));
        imgReward.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_reward));
        imgAccount.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_account));

        // Tinting is done with a color filter, so markSelectedTab must replace or clear the filter
        // for the selected tab.
        imgHome.setColorFilter(ContextCompat.getColor(App.context(), R.color.menu_disable));
        imgOrder.setColorFilter(ContextCompat.getColor(App.context(), R.color.menu_disable));
        imgReward.setColorFilter(ContextCompat.getColor(App.context(), R.color.menu_disable));
        imgAccount.setColorFilter(ContextCompat.getColor(App.context(), R.color.menu_disable));

        txtHome.setTextColor(getResources().getColor(R.color.menu_disable));
        txtOrder.setTextColor(getResources().getColor(R.color.menu_disable));
        txtReward.setTextColor(getResources().getColor(R.color.menu_disable));
        txtAccount.setTextColor(getResources().getColor(R.color.menu_disable));
    }

    private void markSelectedTab(int id) {
        // Read on every call, so a change in the session flag shows the next time the bar is
        // restyled.
        boolean vipsActive = Session.getInstance().isCheckInVipsActive();
        // An id matching no Tab constant leaves all four tabs in the reset state from initTab.
        if (id == Tab.HOME) {
            imgHome.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_home_selected));
            if (vipsActive) {
                imgHome.setColorFilter(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
                txtHome.setTextColor(getResources().getColor(R.color.vips_plus_color));
            } else {
                imgHome.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
                txtHome.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        } else if (id == Tab.ORDER) {
            imgOrder.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_order_selected));
            if (vipsActive) {
                imgOrder.setColorFilter(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
                txtOrder.setTextColor(getResources().getColor(R.color.vips_plus_color));
            } else {
                imgOrder.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
                txtOrder.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        } else if (id == Tab.REWARD) {
            imgReward.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_reward_selected));
            if (vipsActive) {
                // Under VIPS the reward icon's filter is cleared so its selected drawable shows
                // its own colors, while its label still takes the VIPS color.
                imgReward.setColorFilter(null);
                txtReward.setTextColor(getResources().getColor(R.color.vips_plus_color));
            } else {
                imgReward.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
                txtReward.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        } else if (id == Tab.ACCOUNT) {
            imgAccount.setImageDrawable(ContextCompat.getDrawable(App.context(), R.drawable.tab_account_selected));
            if (vipsActive) {
                imgAccount.setColorFilter(ContextCompat.getColor(App.context(), R.color.vips_plus_color));
                txtAccount.setTextColor(getResources().getColor(R.color.vips_plus_color));
            } else {
                imgAccount.setColorFilter(ContextCompat.getColor(App.context(), R.color.colorPrimaryDark));
                txtAccount.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        }
    }

    /**
     * Resets first so the previously selected tab loses its highlight before the new one is
     * marked.
     */
    public void refreshLayout(int id) {
        initTab();
        markSelectedTab(id);
    }

    /**
     * Order: tap feedback, reset, highlight, then the listener, which sees the bar already updated
     * for id.
     */
    public void selectedTab(int id) {
        Utils.tapEffect();
        initTab();
        markSelectedTab(id);
        if (m_listener != null) {
            m_listener.onClickedTab(id);
        }
    }

    public void setActiveOder(boolean state) {
        if (state) {
            // GONE removes the badge from layout, rather than leaving space as INVISIBLE would.
            imgActiveOrder.setVisibility(View.VISIBLE);
        } else {
            imgActiveOrder.setVisibility(View.GONE);
        }
    }

    public void setPromosActive(boolean state) {
        if (state) {
            imgPromosAvailable.setVisibility(View.VISIBLE);
        } else {
            // Hidden with GONE, as with the active-order badge, so it takes no space.
            imgPromosAvailable.setVisibility(View.GONE);
        }
    }

    public void setRewardTitle(String title) {
    }

    /**
     * Receives the Tab constant of the tapped tab, or of the id passed to selectedTab.
     */
    public interface TabItemClickListener {
        void onClickedTab(int id);
    }

}
