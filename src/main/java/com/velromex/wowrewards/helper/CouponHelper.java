/*
 * Wraps the coupon endpoints. fetchCoupons posts form parameters and wraps the whole reply in a
 * Coupon. checkCoupon(JSONObject) and autoValidateCoupon post JSON bodies. checkCouponCode looks
 * up a code for a merchant and screens the result through checkCouponValidity. The
 * checkCoupon(String, String, double) overload is a synchronous local range test on an amount and
 * sends no request. Each network call attaches the token through Http.addToken, runs
 * asynchronously and reports through listener callbacks, using status 0 when the request cannot
 * start. The only state shared between calls is couponList, which fetchCoupons clears and refills.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.Coupon;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponHelper {

    /**
     * Created lazily by the first getInstance call, so every caller shares the same couponList.
     */
    private static CouponHelper instance;
    /**
     * Reused across fetchCoupons calls. Each successful fetch clears it and adds one Coupon, and
     * listeners receive this same list object, so a later fetch changes a list that an earlier
     * listener was given.
     */
    List<Coupon> couponList = new ArrayList<>();

    public static CouponHelper getInstance() {
        if (instance == null) {
            instance = new CouponHelper();
        }
        return instance;
    }

    /**
     * Used by checkCoupon(JSONObject), where result is the whole parsed reply.
     */
    public interface CouponListener {
        void onSuccess(String message, JSONObject result);

        void onFailed(int statusCode, String errorMessage);
    }

    public interface CouponListListener {
        void onSuccess(List<Coupon> couponList);

        void onFailed(int statusCode, String errorMessage);
    }

    /**
     * Used by checkCouponCode, where enabled and id come from the server's "result" object.
     */
    public interface CouponCheckListener {
        void onSuccess(boolean enabled, int id);

        void onFailed(int statusCode, String errorMessage);
    }

    //Funcion para consultar cupones
    public void fetchCoupons(RequestParams params, CouponListListener listener) {
        String fetchUrl = Url.fetchCoupones();
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // params are sent as a form-encoded POST body.
            client.post(fetchUrl, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);

                    // An empty body with a success status counts as no response and is reported
                    // with status 0 and code 1011.
                    if (jsonString.equalsIgnoreCase("")) {
                        listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1011");
                    } else {
                        try {
                            // Cleared before parsing so the list holds only this reply. If the
                            // Coupon constructor throws, the list is left empty.
                            couponList.clear();
                            // The whole body becomes a single Coupon, so a successful fetch yields
                            // a one-element list.
                            Coupon coupon = new Coupon(jsonString);
                            couponList.add(coupon);
                            listener.onSuccess(couponList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String jsonString = new String(responseBody);

                        try {
                            String errorMessage = Utils.errorMessage(jsonString);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // 1012 tags a failed fetch that came back without a body.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1012");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void checkCoupon(final JSONObject params, final CouponListener listener) {
        String url = Url.checkCoupones();
        try {
            // The JSON object is serialised into a raw UTF-8 body sent with a JSON content type,
            // unlike the form-encoded fetchCoupons.
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);
                    try {
                        JSONObject jObj = new JSONObject(jsonString);

                        // Acceptance depends only on the "message" text equalling the fixed
                        // literal, ignoring case. Any other message, even with a 2xx status,
                        // becomes onFailed with a client-chosen 400 and empty text. A missing
                        // "message" key is reported as invalid JSON.
                        if (jObj.getString("message").equalsIgnoreCase("Cup\u00f3n v\u00e1lido")) {
                            listener.onSuccess(jObj.getString("message"), jObj);
                        } else {
                            listener.onFailed(400, "");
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
                            String errorMessage = Utils.errorMessage(jsonString);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // 1013 tags this request's failure without a body.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1013");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void checkCouponCode(int merchantId, String code, final CouponCheckListener listener) {
        // merchantId and code are placed in the URL; no body or parameters are sent.
        String fetchUrl = Url.checkCoupone(merchantId, code);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(fetchUrl, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String jsonString = new String(responseBody);

                    try {
                        JSONObject jObj = new JSONObject(jsonString);

                        if (!jObj.getBoolean("error")) {
                            JSONObject message = jObj.getJSONObject("result");
                            // The coupon passes if it is enabled or if DateUtils.enableOffer
                            // accepts its start and end. Otherwise a client-chosen 400 with empty
                            // text is reported, whatever the real status was.
                            if(checkCouponValidity(message)) {
                                // enabled can be false here when only the date test passed.
                                listener.onSuccess(message.getBoolean("enabled"), message.getInt("id"));
                            } else {
                                listener.onFailed(400, "");
                            }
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
                            String errorMessage = Utils.errorMessage(jsonString);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // 1014 tags this request's failure without a body.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1014");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void autoValidateCoupon(final JSONObject params, final BaseListener listener) {
        String url = Url.autovalidateCoupon();
        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is not read; any success status counts as validated.
                    listener.onSuccess();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String jsonString = new String(responseBody);

                        try {
                            String errorMessage = Utils.errorMessage(jsonString);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike the other methods, both an unparseable failure body and a
                            // missing body map to the generic server-error message.
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Checks that total lies within [min, max], bounds included. A max not greater than min means
     * no real upper bound and is replaced by 99999. Example: min "10", max "0", total 500 gives an
     * upper bound of 99999 and returns true; min "10", max "50", total 60 returns false.
     * Non-numeric strings make parseDouble throw NumberFormatException to the caller.
     */
    public boolean checkCoupon(String min, String max, double total) {
        boolean result = false;
        double maxValue = Double.parseDouble(max) > Double.parseDouble(min) ?
                Double.parseDouble(max) : 99999;

        if (total >= Double.parseDouble(min) && total <= maxValue) {
            result = true;
        }

        return result;
    }

    /**
     * Starts from the date test and then forces true when "enabled" is true, so enabled coupons
     * pass regardless of their dates. If start or end is missing, the exception is caught before
     * any test and the result is false. If only "enabled" is missing, the date result stands.
     */
    public boolean checkCouponValidity(JSONObject couponOffer) {
        boolean validDate = false;

        try {
            String start = couponOffer.getString("start");
            String end = couponOffer.getString("end");
            validDate = DateUtils.enableOffer(start,end);

            if(couponOffer.getBoolean("enabled")) {
                validDate = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return validDate;
    }
}
