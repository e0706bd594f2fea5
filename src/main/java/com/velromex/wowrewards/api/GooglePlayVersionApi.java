package com.velromex.wowrewards.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.constants.Config;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Asks the store service for the version of this app that is published, so VersionManager can
 * offer an update. GET Config.SHORT_WOW_URL + "store_version?id=<package name>" answers
 * {"version": "major.minor.patch"}. The request runs on the HTTP client's worker thread and the
 * listener is called on the thread that called execute() (the main thread). A failed request or
 * an answer without a version calls nothing.
 */
public class GooglePlayVersionApi {

    private final Context m_context;
    private final GetVersionListener m_listener;

    public GooglePlayVersionApi(Context context, GetVersionListener listener) {
        m_context = context;
        m_listener = listener;
    }

    public void execute() {
        String url = Config.SHORT_WOW_URL + "store_version";
        RequestParams params = new RequestParams();
        params.put("id", m_context.getPackageName());

        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("x-app-x", Config.APP_ID);
        client.get(m_context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody == null) {
                    return;
                }
                try {
                    String version = new JSONObject(new String(responseBody)).optString("version", "");
                    if (!version.isEmpty()) {
                        m_listener.onSuccess(version);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    public interface GetVersionListener {
        void onSuccess(String version);
    }
}
