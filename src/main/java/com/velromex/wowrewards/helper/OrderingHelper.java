/*
 * Fetches the list of payment methods and posts diagnostic log records to the server's log
 * endpoint. fetchPayments runs a token-authenticated GET and reads a JSON envelope whose "error"
 * flag chooses between a "result" array and an error text. Its listener also receives the HTTP
 * status code. saveLog builds a JSON body and posts it without the auth token. It only writes the
 * outcome to the debug log and returns nothing to the caller.
 */
package com.velromex.wowrewards.helper;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.PayMethod;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.StringUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderingHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static OrderingHelper instance;

    public static OrderingHelper getInstance() {
        if (instance==null) {
            instance=new OrderingHelper();
        }
        return instance;
    }

    /**
     * onFailedFetchPaymethod gets the reply's HTTP status, or 0 when the request could not be
     * started at all.
     */
    public void fetchPayments(final PaymentListListener listener) {
        String url= Url.getPayMethods();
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
                            listener.onFailedFetchPaymethod(statusCode, errorMessage);
                        }else {
                            JSONArray jsonPaylist= jsonResponse.getJSONArray("result");
                            List<PayMethod> payMethods = new ArrayList<>();
                            // Each array element becomes a PayMethod built from its JSON text,
                            // kept in server order. An empty array gives an empty list on the
                            // success path.
                            for (int i=0;i<jsonPaylist.length();i++){
                                JSONObject jsonPayItem= jsonPaylist.getJSONObject(i);
                                PayMethod item= new PayMethod(jsonPayItem.toString());
                                payMethods.add(item);
                            }

                            listener.onSuccessFetchPaymethod(payMethods);
                        }

                    } catch (Exception e) {
                        // Parse or construction failures report the status of the successful reply
                        // together with the invalid-JSON text.
                        listener.onFailedFetchPaymethod(statusCode,LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody!=null){
                        String response= new String(responseBody);
                        try {
                            String errorMessage= Utils.errorMessage(response);
                            listener.onFailedFetchPaymethod(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailedFetchPaymethod(statusCode,LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }else {
                        // A failed reply without a body gets the no-response text with " Code:
                        // 1027" appended.
                        listener.onFailedFetchPaymethod(statusCode,LangUtils.getInstance().getString(R.string.err_no_response_string)+" Code: 1027");
                    }
                }
            });
        } catch (Exception e) {
            // The status is 0 because there is no HTTP reply.
            listener.onFailedFetchPaymethod(0,LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Records one request and response pair. params must be blank or JSON object text, because
     * non-blank params are parsed with new JSONObject. If that parse throws, the fields after it
     * are skipped, but the partly filled object is still posted.
     */
    public void saveLog(String url, String params,String response) {
        String urlLog= Url.getLogGenerate();

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("x-app-x", Config.APP_ID);
            jsonParams.put("URL", url);
            // Blank params are stored as the given string. Non-blank params are nested as an
            // object rather than as escaped text.
            jsonParams.put("Params", !StringUtils.isBlank(params) ? new JSONObject(params) : params);
            jsonParams.put("Response", response);
            jsonParams.put("Version", "23.12.01");
            // user_id is an empty string when AppInfo has no user; otherwise it is the numeric id
            // as text, for example 42 becomes "42".
            jsonParams.put("user_id", AppInfo.getInstance().user() == null ? "" : Integer.toString(AppInfo.getInstance().user().getId()));
            jsonParams.put("IP", Utils.getLocalIpAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is encoded as UTF-8 and sent with the application/json content type.
        StringEntity entity = new StringEntity(jsonParams.toString(), "UTF-8");

        AsyncHttpClient client = new AsyncHttpClient();
        // The handlers only write to the debug log, so callers learn nothing about whether the log
        // arrived.
        client.post(App.context(),urlLog,entity, "application/json",
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.d("OrderingHelper", "Log send success");
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.d("OrderingHelper", "Log send failed");
                    }
                });

        // This runs right after the post is queued and before any reply, so it logs the attempt,
        // not the outcome.
        Log.d("OrderingHelper", "Trying send log error: "+ jsonParams.toString());
    }

    /**
     * The status code lets callers tell server replies apart from a request that never started,
     * which reports 0.
     */
    public interface PaymentListListener{
        void onSuccessFetchPaymethod(List<PayMethod> payMethods);
        void onFailedFetchPaymethod(int statusCode, String errorMessage);
    }
}
