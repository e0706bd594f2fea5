/*
 * Fetches the list of available languages from the server and passes the parsed Lang objects, or
 * an error message, to a callback. getInstance creates one shared LangHelper on first use.
 * getLanguages sends a GET with no token added.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.Lang;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LangHelper {
    private static LangHelper instance;

    public static LangHelper getInstance() {
        if (instance == null) {
            instance = new LangHelper();
        }
        return instance;
    }

    /**
     * The outer try covers only building the client and queuing the request. The handler methods
     * run later and use their own try blocks, so only setup errors report status 0 with the
     * connection message.
     */
    public void getLanguages(final LangListListener listener) {
        String url = Url.getLanguages();
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    // Decoded with the platform default charset.
                    String strResponse = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(strResponse);
                        // The server reports failure through a boolean error flag in the body even
                        // when the HTTP status is a success, so the flag, not the status, picks
                        // the path. A missing flag throws and is reported as invalid JSON.
                        boolean isError = json.getBoolean("error");
                        if (isError) {
                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            JSONArray result = json.getJSONArray("result");
                            List<Lang> list = new ArrayList<>();
                            // Each array element is turned back into a string and parsed by the
                            // Lang constructor. An empty array gives an empty list, which is still
                            // reported as success. Because listener.onSuccess runs inside this
                            // try, an exception thrown by the listener is also reported through
                            // onFailed.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject = result.getJSONObject(i);
                                Lang lang = new Lang(jsonObject.toString());
                                list.add(lang);
                            }
                            listener.onSuccess(list);
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // A failed response may still carry a JSON error body, which
                    // Utils.errorMessage reads. If that body cannot be parsed, a fixed message is
                    // used instead. With no body at all, the message ends in code 1015 so this
                    // call can be told apart from the others.
                    if (responseBody != null) {
                        String strResponse = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(strResponse);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1015");
                    }
                }
            });


        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }

    }

    public interface LangListener {
        void onSuccess(Lang lang);

        void onFailed(int statusCode, String errorMessage);
    }

    public interface LangListListener {
        void onSuccess(List<Lang> list);

        void onFailed(int statusCode, String errorMessage);
    }
}
