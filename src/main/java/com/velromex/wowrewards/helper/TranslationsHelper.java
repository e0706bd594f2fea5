/*
 * Downloads the translation entries from the server and hands them to a listener as
 * TranslationItem objects. It runs a token-authenticated GET and reads a JSON envelope whose
 * "error" flag chooses between the "result" array and an error text. Every failure callback
 * carries the HTTP status code, or 0 when the request could not be started.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.TranslationItem;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslationsHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TranslationsHelper instance;

    public static TranslationsHelper getInstance() {
        if (instance==null) {
            instance=new TranslationsHelper();
        }
        return instance;
    }

    /**
     * Sends no query parameters and takes whatever the translations URL returns.
     */
    public void translation(final TranslationListListener listener) {
        String url= Url.getTranslations();
        try {
            AsyncHttpClient client= new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response= new String(responseBody);
                    try {
                        JSONObject jsonResponse=new JSONObject(response);
                        if (jsonResponse.getBoolean("error")){
                            String errorMessage= Utils.errorMessage(jsonResponse);
                            listener.onFailedFetchTranslations(statusCode, errorMessage);
                        }else {
                            JSONArray jsonPaylist= jsonResponse.getJSONArray("result");
                            List<TranslationItem> payMethods = new ArrayList<>();
                            // Each element becomes a TranslationItem in server order. An empty
                            // array yields an empty list, which still goes to
                            // onSuccessFetchTranslations.
                            for (int i=0;i<jsonPaylist.length();i++){
                                JSONObject jsonPayItem= jsonPaylist.getJSONObject(i);
                                TranslationItem item= new TranslationItem(jsonPayItem.toString());
                                payMethods.add(item);
                            }

                            listener.onSuccessFetchTranslations(payMethods);
                        }

                    } catch (Exception e) {
                        // Any exception in this block, including a missing "error" or "result"
                        // key, reports the successful reply's status with the invalid-JSON text.
                        listener.onFailedFetchTranslations(statusCode,LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody!=null){
                        String response= new String(responseBody);
                        try {
                            // The raw body goes to Utils.errorMessage. Only a JSONException from
                            // it is caught, and that is replaced by the localized
                            // invalid-error-response text.
                            String errorMessage= Utils.errorMessage(response);
                            listener.onFailedFetchTranslations(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailedFetchTranslations(statusCode,LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }else {
                        // A failed reply without a body gets the no-response text with " Code:
                        // 1037" appended.
                        listener.onFailedFetchTranslations(statusCode,LangUtils.getInstance().getString(R.string.err_no_response_string) +" Code: 1037");
                    }
                }
            });
        } catch (Exception e) {
            // The status is 0 because no HTTP reply exists when the request fails to start.
            listener.onFailedFetchTranslations(0,LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks may arrive on the handler thread the HTTP client uses, so callers touching
     * views should expect to be called from its response handling.
     */
    public interface TranslationListListener{
        void onSuccessFetchTranslations(List<TranslationItem> translationItems);
        void onFailedFetchTranslations(int statusCode, String errorMessage);
    }
}
