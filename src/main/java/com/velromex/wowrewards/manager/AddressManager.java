/*
 * Keeps the user's address list and the chosen address in a lazily created singleton, and persists
 * the choice to default SharedPreferences. fetchAddressList asks AddressHelper for the list. The
 * onSuccess and onFailed callbacks then replace the list, auto-select the first default address,
 * and notify one stored BaseListener plus an ADDRESS_LIST broadcast. Every selection made through
 * setSelectedAddress is also checked by zipcode in RewardManager. loadAddressInfo restores the
 * saved choice for non-guest sessions.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.helper.AddressHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.utils.Session;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AddressManager implements AddressHelper.AddressListListener {

    private static AddressManager instance = null;
    /**
     * Sentinel index meaning no address is selected; it is also what gets stored in preferences in
     * that case.
     */
    public static int NONE = -1;

    private List<AddressInfo> m_addressList = new ArrayList<>();

    private AddressInfo m_selectedAddress = null;
    /**
     * The object and the index are held separately. After loadAddressInfo the index comes from
     * preferences while the list may still be empty until a fetch completes.
     */
    private int m_selectedAddressIndex = NONE;

    /**
     * Only one callback is held, so a later fetch replaces it and an earlier caller's listener is
     * not called.
     */
    private BaseListener m_listener = null;

    private boolean addressNotesHasUpdated = false;

    public static AddressManager getInstance() {
        if (instance == null) instance = new AddressManager();

        return instance;
    }


    public void loadAddressInfo() {
        // Guests keep whatever selection is in memory; nothing is read from storage.
        if (Session.getInstance().isGuest()) return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.context());
        // A missing key yields NONE.
        m_selectedAddressIndex = prefs.getInt("alsea_address_info_index", NONE);
        String json = prefs.getString("alsea_address_info", null);

        if (json != null) {
            try {
                // Restoring goes through setSelectedAddress, so the loyalty zipcode check also
                // runs here. A JSON parse error is only printed and leaves the previous selection
                // in place.
                setSelectedAddress(new AddressInfo(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setSelectedAddress(AddressInfo selectedAddress) {
        m_selectedAddress = selectedAddress;
        // Each selection triggers a zipcode validation in RewardManager, so the address passed in
        // must be non-null.
        RewardManager.getInstance().validateLocationToLoyaltyVips(selectedAddress.zipcode());
    }

    public void clearPreviousLoadAddressInfo() {
        m_selectedAddress = null;
        m_selectedAddressIndex = NONE;
        m_addressList.clear();

        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        prefs.putInt("alsea_address_info_index", m_selectedAddressIndex);
        prefs.putString("alsea_address_info", "");
        prefs.apply();
    }

    /**
     * Index and address are written in one apply(), which commits asynchronously.
     */
    private void saveAddressInfo() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(App.context()).edit();
        prefs.putInt("alsea_address_info_index", m_selectedAddressIndex);
        // With no selection the stored JSON is removed while the index is saved.
        if (m_selectedAddress != null)
            prefs.putString("alsea_address_info", m_selectedAddress.toString());
        else
            prefs.remove("alsea_address_info");

        prefs.apply();
    }

    public void selectAddress(int index) {
        m_selectedAddressIndex = index;

        // NONE or an index past the end clears the address, but the raw index is still stored. For
        // example, with 3 addresses, selectAddress(5) saves index 5 and removes the saved JSON.
        if (m_selectedAddressIndex != NONE && m_selectedAddressIndex < m_addressList.size()) {
            setSelectedAddress(m_addressList.get(index));
        } else {
            m_selectedAddress = null;
        }

        saveAddressInfo();
    }

    /**
     * Returns the index, not the AddressInfo; use selectedAddress() for the object.
     */
    public int getSelectedAddress() {
        return m_selectedAddressIndex;
    }

    public AddressInfo selectedAddress() {
        return m_selectedAddress;
    }

    /**
     * Returns the live internal list, which is cleared and refilled on each successful fetch.
     */
    public List<AddressInfo> addressList() {
        return m_addressList;
    }

    public void fetchAddressList() {
        // The no-argument fetch drops any earlier listener so that no stale caller is notified.
        m_listener = null;
        AddressHelper.getInstance().fetchAddressList(this);
    }

    public void fetchAddressList(BaseListener listener) {
        m_listener = listener;
        AddressHelper.getInstance().fetchAddressList(this);
    }

    public void loadOrderOptionAddressInfo(int idAddress) {
        // Scans the whole list without stopping. If several entries share the id, each match is
        // selected and saved in turn, and the last one stays selected.
        for (int i = 0; i < m_addressList.size(); i++) {
            if (m_addressList.get(i).getId() == idAddress)
                selectAddress(i);
        }
    }

    /* AddressHelper.AddressListListener overrides */

    @Override
    public void onSuccess(List<AddressInfo> addressList) {
        // Replaces the contents in place, so holders of addressList() keep seeing the same list
        // object.
        m_addressList.clear();
        m_addressList.addAll(addressList);
        for (int i = 0; i < m_addressList.size(); i++) {
            AddressInfo info = m_addressList.get(i);

            // Only the first default address is auto-selected. When none is default, the prior
            // index and address stay as they were.
            if (info.isDefault()) {
                m_selectedAddressIndex = i;
                setSelectedAddress(info);

                saveAddressInfo();

                break;
            }
        }

        // The listener runs before the ADDRESS_LIST broadcast.
        if (m_listener != null) {
            m_listener.onSuccess();
        }

        App.context().sendBroadcast(new Intent(Consts.ADDRESS_LIST));
    }

    @Override
    public void onFailed(int error, String description) {
        // Failure reaches only a listener: there is no broadcast and the list is unchanged.
        if (m_listener != null) {
            m_listener.onFailed(error, description);
        }
    }

    /**
     * Flag kept only in memory; callers set and read it, and no other method here touches it.
     */
    public boolean isAddressNotesHasUpdated() {
        return addressNotesHasUpdated;
    }

    public void setAddressNotesHasUpdated(boolean addressNotesHasUpdated) {
        this.addressNotesHasUpdated = addressNotesHasUpdated;
    }

}
