/*
 * Wraps the app's order, payment, coupon, transaction, address, aggregator-id and review HTTP
 * calls behind a lazily created singleton, and each request method sends one asynchronous request
 * through a fresh AsyncHttpClient and reports back through a listener. Most responses use an
 * envelope with a boolean "error" field and a "result" payload, which becomes a model such as
 * Order or Offer; movements, transactions, aggregator ids and rewards payments are read in other
 * shapes. A listener can fail in three ways: an error flag or an unparseable success body, an HTTP
 * failure whose body goes to Utils.errorMessage, or an exception while the request is built or
 * sent, which is reported with code 0. The three payment calls share state through Session and
 * WowSessionId: they store the returned payment data and renew the session id before they signal
 * success. The checkout error log takes no listener and only writes to the Android log.
 */
package com.velromex.wowrewards.helper;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.events.WowSessionId;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.models.Movements;
import com.velromex.wowrewards.models.Offer;
import com.velromex.wowrewards.models.Order;
import com.velromex.wowrewards.models.Transaction;
import com.velromex.wowrewards.models.UserAggregatorId;
import com.velromex.wowrewards.ui.main.home.checkout.ErrorCheckoutModel;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no request state of its own; each method builds its own client, so headers and timeouts
 * set for one call never carry over into another.
 */
public class OrderHelper {

    /**
     * Created on the first getInstance call and reused afterwards; it stays null until then.
     */
    private static OrderHelper instance;

    public static OrderHelper getInstance() {

        // The null check creates the object on first use; every later call returns that same
        // object.
        if (instance == null) {
            instance = new OrderHelper();
        }

        return instance;
    }

    /**
     * Unlike the other calls, a body that cannot be parsed is reported with code 0 rather than the
     * HTTP status.
     */
    public void fetchNewOrderList(String userId, final ShortOrderListListener listener) {

        // Resolved before the try block, so it is read once per call, whatever happens to the
        // request.
        String url = Url.newOrderList();

        try {

            RequestParams params = new RequestParams();
            // Sent as a form parameter of the POST body, not in the URL.
            params.put("userId", userId);

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // An extra request header sent only by this call, in addition to whatever
            // Http.addToken sets.
            client.addHeader("X-User-Agent", "Ordering");
            // The library runs the handler later, so this method returns before any listener
            // method is called.
            client.post(App.context(), url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    // Only a zero-length body counts as empty here; a body of just spaces falls
                    // through to the JSON parse, fails there and is reported as invalid JSON.
                    if (!responseString.equalsIgnoreCase("")) {
                        try {
                            JSONObject json = new JSONObject(responseString);
                            // No "error" flag is checked, so any body that parses as a JSON
                            // object, including an error-shaped one, is re-serialized and handed
                            // to Movements as a success.
                            listener.onSuccess(new Movements(json.toString()));

                        } catch (Exception e) {
                            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_invalid_json));
                            e.printStackTrace();
                        }
                    } else {
                        listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1011");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // The failure body is ignored here, and only the HTTP status plus the fixed
                    // tag reach the listener.
                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1022");
                }
            });

        } catch (Exception e) {
            // Catches only exceptions thrown while the request is set up and sent; problems with
            // the response are handled in the callbacks above.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
        }
    }

    public void fetchOrderList(final OrderListListener listener, String where) {

        String url = Url.getOrders();

        try {

            RequestParams params = new RequestParams();
            // When where is null the parameter is left out entirely, so the server applies its own
            // default filter instead of receiving an empty value.
            if (where != null)
                params.put("where", where);

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // With GET, the library appends the RequestParams to the URL as a query string.
            client.get(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    try {

                        JSONObject json = new JSONObject(responseString);

                        // getBoolean throws if "error" is missing or not a boolean, so a body such
                        // as {"result":[]} ends in the catch below with the invalid-JSON message.
                        if (json.getBoolean("error")) {

                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);

                        } else {

                            // "result" must be an array; an object or a missing key throws and is
                            // reported as invalid JSON.
                            JSONArray jsonArray = json.getJSONArray("result");
                            List<Order> orderList = new ArrayList<>();

                            // An empty array yields an empty list that is still passed to
                            // onSuccess, but one malformed element aborts the whole list and no
                            // partial list is delivered.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                orderList.add(new Order(object.toString()));
                            }
                            // The listener is called inside the try, so if onSuccess itself
                            // throws, the catch below also calls onFailed for the same response.
                            listener.onSuccess(orderList);
                        }

                    } catch (Exception e) {
                        // Covers parse errors and any runtime exception in this block, and passes
                        // the real HTTP status along with the message.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // A failed request can arrive without a body; that case gets a fixed tag
                    // instead of a server message.
                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            // Utils.errorMessage is declared to throw JSONException on a body it
                            // cannot read, which the catch turns into the error-response message.
                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        // The suffix is a literal tag added to the localized text.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1023");
                    }
                }
            });
        } catch (Exception e) {
            // Reached only by a synchronous exception, so the code is 0 rather than any HTTP
            // status.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void getOrder(int orderId, final OrderListener listener) {
        // Converts the numeric id to text and defers to the String overload, so both overloads
        // share one request path.
        getOrder(String.valueOf(orderId), listener);
    }

    public void getOrder(String orderId, final OrderListener listener) {

        // The id is placed in the URL by Url.getOrder; the GET carries no parameters.
        String url = Url.getOrder(orderId);

        try {

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    try {

                        JSONObject json = new JSONObject(responseString);

                        // A true flag sends the server's message and the HTTP status to onFailed,
                        // and no Order is built.
                        if (json.getBoolean("error")) {

                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);

                        } else {

                            // "result" must be a single JSON object, which is re-serialized and
                            // parsed by the Order constructor.
                            JSONObject object = json.getJSONObject("result");
                            Order order = new Order(object.toString());
                            listener.onSuccess(order);
                        }

                    } catch (Exception e) {
                        // Any exception thrown by the Order constructor while parsing also lands
                        // here.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // Same failure routing as fetchOrderList, but with its own tag for a missing
                    // body.
                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1024");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void fetchTransactions(final TransactionListener listener) {

        // The URL and parameters are built before the try block, so an exception here reaches the
        // caller instead of onFailed.
        String url = Url.getTransactions();
        RequestParams params = new RequestParams();
        // Reads the account id from the user held by AppInfo at call time, so that user must
        // already be set when this is called.
        params.put("userId", AppInfo.getInstance().wowUser().userAccountId());
        // The start date is a fixed literal, not an argument, so every call asks for the same
        // range start.
        params.put("startDate", "2020-11-01");

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // Posts the parameters as a form body and sets no extra headers.
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    try {

                        // The success body must be a bare JSON array, with no error/result
                        // envelope; an object body throws here and is reported as invalid JSON.
                        JSONArray jsonArray = new JSONArray(responseString);
                        List<Transaction> transactionsList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each element is re-serialized and parsed by Transaction, in server
                            // order.
                            transactionsList.add(new Transaction(object.toString()));
                        }
                        listener.onSuccess(transactionsList);

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1025");
                    }
                }
            });

        } catch (Exception e) {
            // Code 0 marks a failure before any response, distinct from any HTTP status.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void checkCouponCode(int branchId, String code, final CouponListener listener) {

        // The branch id and the coupon code both go into the URL through Url.checkCoupone; nothing
        // is sent in a body.
        String url = Url.checkCoupone(branchId, code);

        try {

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    try {

                        JSONObject json = new JSONObject(responseString);

                        // An invalid or unknown coupon is expected to come back as an
                        // error-flagged envelope, whose message reaches onFailed with the status.
                        if (json.getBoolean("error")) {

                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);

                        } else {

                            JSONObject object = json.getJSONObject("result");
                            // The "result" object is parsed into an Offer and passed on as is.
                            Offer offer = new Offer(object.toString());
                            listener.onSuccess(offer);
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1026");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void placeOrder(JSONObject json, final OrderListener listener) {

        String url = Url.placeOrder();

        try {

            // The order JSON is sent as a UTF-8 body; a null json throws here inside the try and
            // is reported as a connection error with code 0.
            StringEntity entity = new StringEntity(json.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // Asks for a JSON reply and labels the body as UTF-8 JSON, and x-app-x carries
            // Config.APP_ID to identify the app.
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);

            // The content type is also passed to post, which labels the entity itself.
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    try {

                        JSONObject responseJson = new JSONObject(responseString);
                        // On success the server returns the stored order in "result", which
                        // becomes the Order handed to the listener.
                        if (responseJson.getBoolean("error")) {

                            String errorMsg = Utils.errorMessage(responseJson);
                            listener.onFailed(statusCode, errorMsg);

                        } else {

                            JSONObject result = responseJson.getJSONObject("result");
                            Order order = new Order(result.toString());
                            listener.onSuccess(order);
                        }

                    } catch (Exception e) {
                        // Also reached when "result" is missing or not an object, even if "error"
                        // was false.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        // The tag on this line is also used by other methods in this class, so it
                        // alone does not tell which call failed.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1022");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * The caller builds the whole form in params; this method adds only the token.
     */
    public void confirmStripe(RequestParams params, BaseListener listener) {

        String url = Url.confirmStripe();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);
                    try {

                        JSONObject json = new JSONObject(responseString);
                        if (json.getBoolean("error")) {

                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);

                        } else {

                            // getString coerces a non-string "result", such as a number, to its
                            // text form before it is stored.
                            String payData = json.getString("result");
                            // The pay data is stored and a new session id made before onSuccess,
                            // so the listener can read both straight away; if they were swapped
                            // the listener would see the previous values.
                            Session.getInstance().setPayData(payData);
                            WowSessionId.INSTANCE.generateNewWowSessionId();
                            listener.onSuccess();
                        }

                    } catch (Exception e) {
                        // Payment calls report parse problems as payment-unavailable rather than
                        // invalid JSON, so the user sees a payment message.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable));
                            e.printStackTrace();
                        }

                    } else {
                        // A failure with no body uses the branch-specific payment message and adds
                        // no tag.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable_branch));
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Sends no token header; only the caller's form parameters go out.
     */
    public void payWithWowRewards(final RequestParams params, final BaseListener listener) {

        String url = Url.payWithWowRewards();
        try {

            AsyncHttpClient client = new AsyncHttpClient();
            // Unlike the other payment calls, this one sets no extra headers.
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    try {

                        JSONObject json = new JSONObject(responseString);

                        // Failure here is marked by a "type" key, not by an "error" flag; if
                        // "message" is missing, getString throws and the generic
                        // payment-unavailable message is sent instead.
                        if (json.has("type")) {

                            String failedCheckoutMessage = json.getString("message");
                            listener.onFailed(statusCode, failedCheckoutMessage);

                        } else {
                            // Only the first entry of "details" is used: with
                            // [{"redeem_id":"A"},{"redeem_id":"B"}] the stored pay data is "A". An
                            // empty array throws before Session is touched.
                            JSONArray details = json.getJSONArray("details");
                            String redeemId = details.getJSONObject(0).getString("redeem_id");
                            // The redeem id takes the place of the pay data in Session, just as
                            // the Stripe result does in confirmStripe.
                            Session.getInstance().setPayData(redeemId);
                            WowSessionId.INSTANCE.generateNewWowSessionId();
                            listener.onSuccess();
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable));
                            e.printStackTrace();
                        }

                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable_branch));
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void payWithOpenpay(JSONObject json, final BaseListener listener) {

        String url = Url.payWithOpenPay();

        // Built before the try block, so a null json makes this method throw to the caller instead
        // of calling onFailed, unlike placeOrder.
        StringEntity entity = new StringEntity(json.toString(), "UTF-8");

        try {

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);
            // Sets the library's connection and response timeouts to 200,000 ms (200 seconds),
            // much longer than productReviews uses.
            client.setTimeout(200000);

            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);
                    try {

                        JSONObject json = new JSONObject(responseString);
                        if (json.getBoolean("error")) {

                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);

                        } else {

                            // Both values are read before any Session write, so a missing
                            // "confirmation_code" leaves Session unchanged and goes to the catch.
                            JSONObject object = json.getJSONObject("result");
                            String payData = object.getString("confirmation_code");
                            Session.getInstance().setPayData(payData);
                            // The whole result object is kept as well as the confirmation code, so
                            // later code can read other fields of the OpenPay reply.
                            Session.getInstance().setOpenPayData(object);
                            // Renewed only after both Session writes succeed.
                            WowSessionId.INSTANCE.generateNewWowSessionId();
                            listener.onSuccess();
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable));
                            e.printStackTrace();
                        }

                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable_branch));
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    public void updateUserAddress(int userId, RequestParams params, final BaseListener listener) {

        // The user id picks the URL; the new address fields come in through the caller's params.
        String url = Url.users(userId);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);
                    try {

                        JSONObject json = new JSONObject(responseString);
                        if (json.getBoolean("error")) {

                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);

                        } else {
                            // A success carries no data back; callers that need the updated user
                            // must fetch it again.
                            listener.onSuccess();
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        // The failure tag for this call is 1021.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1021");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }


    public void getUserAggregatorId(int userId, final UserAggregatorListener listener) {

        String url = Url.getUserAggregatorId();

        // The body is built by hand, and a JSONException from put is only printed, so the request
        // still goes out with whatever keys were set.
        JSONObject json = new JSONObject();
        try {
            json.put("userid", userId);
            // The body field carries the fixed text android, while the x-app-x header below
            // carries Config.APP_ID.
            json.put("x_app_x", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            StringEntity entity = new StringEntity(json.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);

            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);

                    try {

                        // No "error" or "result" envelope is checked: the entire response object
                        // is passed to UserAggregatorId, so an error-shaped body that parses still
                        // reaches onSuccess.
                        JSONObject responseJson = new JSONObject(responseString);
                        UserAggregatorId order = new UserAggregatorId(responseJson.toString());
                        listener.onSuccess(order);

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1022");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }


    /**
     * Fire-and-forget: there is no listener, and every outcome, including a failure to send, only
     * ends up in the Android log under the ERROR_LOG tag.
     */
    public void setCheckoutErrorLog(ErrorCheckoutModel model) {

        String url = Url.errorCheckoutLog();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The model serializes itself, and the entity is built inside the try, so a failure in
            // toJson is logged instead of thrown.
            StringEntity entity = new StringEntity(model.toJson(), "UTF-8");
            Http.addToken(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);
                    try {

                        // The library calls onSuccess for any 2xx status, so only 200 logs as
                        // created; a 201, for example, takes the else branch and logs its status.
                        if (i == 200) {
                            Log.d("ERROR_LOG", "Has been created a status logs");
                        } else {
                            Log.d("ERROR_LOG", "Some error  at log create " + "\n STATUS " + i);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {

                    if (responseBody != null) {
                        Log.e("ERROR_LOG", new String(responseBody));
                    } else {
                        // With no body, the logged text is a localized payment message, not
                        // anything from the server.
                        Log.e("ERROR_LOG", LangUtils.getInstance().getString(R.string.err_msg_paymentunavailable_branch));
                    }
                }
            });

        } catch (Exception e) {
            // Setup failures are only logged; the caller never learns that the log entry was not
            // sent.
            Log.e("ERROR_LOG", LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }

    }

    public void productReviews(int id, JSONObject json, final BaseListener listener) {

        // The numeric product id becomes text for the URL; the review itself is the JSON body.
        String url = Url.getProductReviews(String.valueOf(id));

        // Built outside the try, so a null json throws to the caller rather than reaching
        // onFailed.
        StringEntity entity = new StringEntity(json.toString(), "UTF-8");

        try {

            AsyncHttpClient client = new AsyncHttpClient();
            // Authenticates with Http.addTokenConfig instead of the Http.addToken used by the
            // other calls.
            Http.addTokenConfig(client);
            client.addHeader("Content-type", "application/json;charset=utf-8");
            // A 30,000 ms (30 second) timeout for this call only.
            client.setTimeout(30000);

            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String responseString = new String(responseBody);
                    try {

                        JSONObject json = new JSONObject(responseString);
                        if (json.getBoolean("error")) {

                            String errorMessage = Utils.errorMessage(json);
                            listener.onFailed(statusCode, errorMessage);

                        } else {
                            // A success carries no data; the listener only learns that the review
                            // was accepted.
                            listener.onSuccess();
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    if (responseBody != null) {

                        String responseString = new String(responseBody);

                        try {

                            String errorMessage = Utils.errorMessage(responseString);
                            listener.onFailed(statusCode, errorMessage);

                        } catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }

                    } else {
                        // The failure tag for this call is 7496.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 7496");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Used by getOrder and placeOrder; code is the HTTP status, or 0 when the request could not be
     * set up or sent.
     */
    public interface OrderListener {

        void onSuccess(Order order);

        void onFailed(int code, String message);
    }

    /**
     * Receives the movement data from fetchNewOrderList, where a bad body is reported with code 0
     * as well.
     */
    public interface ShortOrderListListener {

        void onSuccess(Movements movements);

        void onFailed(int code, String message);
    }

    /**
     * Receives the parsed orders from fetchOrderList, in the order of the server's "result" array.
     */
    public interface OrderListListener {

        void onSuccess(List<Order> orders);

        void onFailed(int code, String message);
    }

    /**
     * Receives the transactions parsed from the bare array returned to fetchTransactions.
     */
    public interface TransactionListener {

        void onSuccess(List<Transaction> transactions);

        void onFailed(int code, String message);
    }

    /**
     * Receives the Offer for a valid coupon, or the server's message when the coupon is rejected.
     */
    public interface CouponListener {

        void onSuccess(Offer offer);

        void onFailed(int code, String message);
    }

    /**
     * Receives the model built from the entire getUserAggregatorId response.
     */
    public interface UserAggregatorListener {

        void onSuccess(UserAggregatorId userAggregatorId);

        void onFailed(int code, String message);
    }
}
