/*
 * Loads the categories of one business with a token-bearing GET and hands the "result" array to a
 * CategoryListListener. The server wraps its reply in an envelope whose boolean "error" flag
 * decides between the array and an error message built by Utils.errorMessage. The listener hears
 * of success, of a server-reported error, of unparseable JSON, of an HTTP failure with or without
 * a body, or of a status-0 connection error when the request cannot be started.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryHelper {
    /**
     * Created lazily by the first getInstance call and reused afterwards. The class holds no state
     * between requests.
     */
    private static CategoryHelper instance;

    public static CategoryHelper getInstance() {
        if (instance == null) {
            instance = new CategoryHelper();
        }
        return instance;
    }

    public interface CategoryListListener {
        void onSuccess(JSONArray categories);

        void onFailed(int statusCode, String errorMessage);
    }

    public void fetchCategoriesByBusiness(int businessId, final CategoryListListener listener) {
        // businessId is used only to build the URL. params stays empty, so the GET carries no
        // extra query fields.
        String fetchUrl = Url.getCategories(businessId);
        RequestParams params = new RequestParams();
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // Attaches the token to this client before the request is sent.
            Http.addToken(client);
            client.get(fetchUrl, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);

                    try {
                        JSONObject jObj = new JSONObject(jsonString);

                        // A reply that lacks "error" or "result" throws JSONException here and is
                        // reported as invalid JSON.
                        if (!jObj.getBoolean("error")) {
                            JSONArray categories = jObj.getJSONArray("result");
                            listener.onSuccess(categories);
                        }
                        else {
                            String errorMessage = Utils.errorMessage(jObj);
                            listener.onFailed(statusCode, errorMessage);
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String jsonString = new String(responseBody);

                        try {
                            // This overload parses the raw string and throws JSONException when
                            // the body is not JSON. That selects the separate error-response
                            // message below rather than the plain invalid-JSON text.
                            String errorMessage = Utils.errorMessage(jsonString);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // 1010 tags the no-body failure of this request; each request method in
                        // these helpers uses its own code.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1010");
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if building or starting the request throws. Network errors go through
            // onFailure.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }
}
