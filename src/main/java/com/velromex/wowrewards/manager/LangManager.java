/*
 * Loads the language list through LangHelper and keeps only enabled languages. It exposes them
 * both as Lang objects and as display names at matching indexes. Results reach the caller passed
 * to fetchLang and every receiver of the LANG_LIST broadcast.
 */
package com.velromex.wowrewards.manager;

import android.content.Intent;

import com.velromex.wowrewards.App;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.helper.LangHelper;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.Lang;

import java.util.ArrayList;
import java.util.List;

public class LangManager implements LangHelper.LangListListener {

    //region fields
    private static LangManager instance;
    private List<Lang> m_langList = new ArrayList<>();
    /**
     * Parallel to m_langList: the name at index i belongs to the language at index i, so an index
     * from getLang(String) selects in either list.
     */
    private List<String> m_langTitleList = new ArrayList<>();
    private BaseListener m_listner = null;
    //endregion

    //region getters
    public static LangManager getInstance() {
        if (instance == null) {
            instance = new LangManager();
        }
        return instance;
    }

    public List<String> langTitleList() {
        return m_langTitleList;
    }
    //endregion

    //region public functions
    public int getLang(String langCode) {
        for (int i = 0; i < m_langList.size(); i++) {
            if (m_langList.get(i).langCode().equals(langCode))
                return i;
        }
        return 0;
    }

    public Lang getLang(int index) {
        return m_langList.get(index);
    }

    /**
     * Replaces any earlier listener, so only the most recent caller is notified. The listener also
     * stays stored after the result arrives.
     */
    public void fetchLang(BaseListener listener) {
        m_listner = listener;
        LangHelper.getInstance().getLanguages(this);
    }
    //endregion

    //region LangListListener
    @Override
    public void onSuccess(List<Lang> langList) {
        m_langList.clear();
        m_langTitleList.clear();
        for (int i = 0; i < langList.size(); i++) {
            Lang lang = langList.get(i);
            if (!lang.isEnable())
                continue;
            m_langList.add(lang);
            m_langTitleList.add(lang.getName());
        }
        // The listener is told before the broadcast is sent.
        if (m_listner != null)
            m_listner.onSuccess();
        Intent intent = new Intent(Consts.LANG_LIST);
        App.context().sendBroadcast(intent);
    }

    @Override
    public void onFailed(int errorCode, String errorDescription) {
        if (m_listner != null)
            m_listner.onFailed(errorCode, errorDescription);
    }
    //endregion
}
