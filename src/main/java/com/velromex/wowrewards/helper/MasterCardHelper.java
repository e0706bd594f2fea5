/*
 * Calls two server endpoints for a card banner: a GET that loads banner data and a POST that
 * validates the current user and returns a coupon code. Both calls add a token through
 * Http.addToken before sending. Each reports to its own listener interface, passing the HTTP
 * status and a localized message on failure. getInstance makes one shared instance on first use.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.models.MasterCardBanner;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class MasterCardHelper {

    private static MasterCardHelper instance;

    public static MasterCardHelper getInstance() {
        if (instance == null) {
            instance = new MasterCardHelper();
        }

        return instance;
    }

    /**
     * The success body goes whole to the MasterCardBanner constructor with no error flag check. An
     * error reply therefore becomes a failure only if that constructor throws, which is reported
     * as the invalid JSON message.
     */
    public void loadBanner(final GetMasterCardBannerListener listener) {
        String url = Url.getMasterCardBanner();
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String strResponse = new String(responseBody);
                    try {
                        MasterCardBanner masterCardBanner = new MasterCardBanner(strResponse);
                        listener.onSuccessGetMasterCardBanner(masterCardBanner);
                    } catch (Exception e) {
                        listener.onFailedGetMasterCardBanner(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                // The failure body is ignored here, so server error text never reaches the
                // listener, and the message always ends in code 1016.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    listener.onFailedGetMasterCardBanner(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1016");
                }
            });


        } catch (Exception e) {
            listener.onFailedGetMasterCardBanner(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void validateUser(final ValidateUserCouponListener listener) {
        String url = Url.validateMasterCardBanner();

        // The user id is read before the try block, so an exception from AppInfo or its user
        // reaches the caller rather than onFailedValidateUser.
        RequestParams requestParams = new RequestParams();

        requestParams.put("user_id", AppInfo.getInstance().user().getId());

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(url, requestParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String strResponse = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(strResponse);
                        // A true error flag passes the server's message on. Otherwise the coupon
                        // string is read from result.coupon; a missing result or coupon field
                        // throws and is reported as invalid JSON.
                        boolean isError = json.getBoolean("error");
                        if (isError) {
                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailedValidateUser(statusCode, errorMessage);
                        } else {
                            String coupon = json.getJSONObject("result").getString("coupon");
                            listener.onSuccessValidateUser(coupon);
                        }
                    } catch (Exception e) {
                        listener.onFailedValidateUser(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                // As with the banner call, the body is not read, and the message ends in code
                // 1017.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    listener.onFailedValidateUser(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1017");
                }
            });
        } catch (Exception e) {
            // Reached only if building the client or queuing the POST throws; status 0 marks that
            // no HTTP reply exists.
            listener.onFailedValidateUser(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Callbacks for loadBanner. The status argument is 0 when the request could not be sent at
     * all.
     */
    public interface GetMasterCardBannerListener {
        void onSuccessGetMasterCardBanner(MasterCardBanner masterCardBanner);

        void onFailedGetMasterCardBanner(int statusCode, String errorMessage);
    }

    /**
     * Callbacks for validateUser. On success the coupon is the raw string from the server's result
     * object.
     */
    public interface ValidateUserCouponListener {
        void onSuccessValidateUser(String coupon);

        void onFailedValidateUser(int statusCode, String errorMessage);
    }

}
