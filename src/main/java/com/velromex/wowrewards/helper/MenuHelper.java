/*
 * Loads the items of one menu, chosen by id, with a GET that carries a token, and turns the JSON
 * result array into Menu objects for a MenuListListener. Server-side errors, unreadable JSON, HTTP
 * failures and setup errors are reported through onFailed with a status code and a localized
 * message. getInstance returns one shared instance created on first call.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.Menu;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuHelper {

    private static MenuHelper instance;

    public static MenuHelper getInstance() {
        if (instance == null) {
            instance = new MenuHelper();
        }
        return instance;
    }

    public void fetchMenuList(final int menuId, final MenuListListener listener) {
        // The menu id goes into the URL itself. The params object below is left empty, so it adds
        // nothing to the query.
        String url = Url.getMenuList(menuId);

        RequestParams requestParams = new RequestParams();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, requestParams, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String strResponse = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(strResponse);
                        // Same envelope as the language call: the boolean error flag decides
                        // between the server's message and the result array, even when the HTTP
                        // status is a success.
                        boolean isError = json.getBoolean("error");
                        if (isError) {
                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);
                        } else {

                            JSONArray result = json.getJSONArray("result");
                            List<Menu> list = new ArrayList<>();
                            // An empty array gives an empty list passed to onSuccess. A bad
                            // element stops the loop, and the partly built list is dropped in
                            // favour of the invalid JSON failure.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject = result.getJSONObject(i);
                                Menu menu = new Menu(jsonObject.toString());
                                list.add(menu);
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


                    // Error bodies are parsed for a server message. There are fallbacks for
                    // unparsable text and for a missing body, and the missing-body message is
                    // tagged code 1018.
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
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1018");
                    }
                }
            });


        } catch (Exception e) {
            // Reached only if building the client or queuing the request throws; status 0 marks
            // that no HTTP reply exists.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }


    }

    public interface MenuListListener {
        void onSuccess(List<Menu> list);

        void onFailed(int statusCode, String errorMessage);
    }
}
