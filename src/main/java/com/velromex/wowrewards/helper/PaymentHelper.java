/*
 * Wraps the app's payment and cash endpoints as asynchronous HTTP calls that report back through
 * listener callbacks. Each public method builds its own AsyncHttpClient and fills the request from
 * AppInfo (language, user id) and from its arguments. It sends them as query parameters, form
 * parameters or a JSON body. Most responses use one envelope: a JSON object whose boolean "error"
 * chooses between a message from Utils.errorMessage and a "result" payload, while the token, cash
 * and amount calls read other shapes. Every failure path ends in the listener's onFailed. Shared
 * state is limited to the singleton and the publishable key that getCredential stores in Session.
 */
package com.velromex.wowrewards.helper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.manager.PaymentManager;
import com.velromex.wowrewards.models.Card;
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

public class PaymentHelper {

    /**
     * Single shared instance, built on the first getInstance call and kept afterwards; the class
     * has no other fields, so each request depends only on its arguments and on AppInfo, Session
     * and the Url constants.
     */
    private static PaymentHelper instance;

    public static PaymentHelper getInstance() {
        // Lazy creation: nothing is built until a caller first asks, and every later call returns
        // the same object.
        if (instance == null) {
            instance = new PaymentHelper();
        }
        return instance;
    }


    /**
     * Fetches the publishable key for card payments and stores it in Session; the listener learns
     * only success or failure, so callers read the key from Session once onSuccess fires.
     */
    public void getCredential(final BaseListener listener) {
        final String url = Url.getCredentials();
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // Http.addToken is applied to each fresh client because every method builds a new
            // AsyncHttpClient; every call in this class except createTokenDirectOpenPay does the
            // same.
            Http.addToken(client);
            // A plain GET with no parameters; the handler callbacks run later, after getCredential
            // has already returned to its caller.
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Decodes the body with the platform default charset before handing it to the
                    // JSON parser.
                    String response = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(response);
                        // The envelope must hold a boolean "error"; getBoolean throws when the
                        // field is missing or not boolean, which lands in the catch below as an
                        // invalid-JSON failure rather than a success.
                        if (object.getBoolean("error")) {
                            String errorMessage = Utils.errorMessage(object);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            // Reads result.publishable; a missing result object or key also throws
                            // into the catch, so onSuccess is reached only once the key has been
                            // read.
                            String apiKey = object.getJSONObject("result").getString("publishable");
                            // The key is saved before onSuccess so that code run from the callback
                            // already finds it in Session.
                            Session.getInstance().setStripeApiKey(apiKey);
                            listener.onSuccess();
                        }
                    } catch (Exception e) {
                        // Parsing problems in the success branch are reported with the response's
                        // HTTP status, not 0, which separates them from requests that failed while
                        // being set up.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // onFailure covers non-2xx responses and transport errors; when the server
                    // sent a body, Utils.errorMessage extracts its message, and a body that is not
                    // parseable JSON falls back to a generic localized text.
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // With no body the message gets a suffix code that differs from every
                        // other method's here, so the text shows which request came back empty.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1028");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are reported with status 0,
            // a value no real HTTP response carries; callbacks that run later are outside this
            // catch.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }


    /**
     * Registers a card token with the server for the current user, sending language, business_id,
     * user_id and the token as a JSON body.
     */
    public void addCard(String token, final BaseListener listener) {
        String url = Url.paymentsAddCard();
        JSONObject objJsonObject = new JSONObject();
        try {
            objJsonObject.put("language", AppInfo.getInstance().lang());
            // business_id is 0 in every call here that sends it (addCard, getCards,
            // setDefaultCard, deleteCard); the methods named with OpenPay omit it.
            objJsonObject.put("business_id", 0);
            // user().getId() is read synchronously before any network work starts, so AppInfo must
            // already hold a user when this method is called.
            objJsonObject.put("user_id", AppInfo.getInstance().user().getId());
            objJsonObject.put("token_id", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is serialized once here with an explicit UTF-8 charset, so non-ASCII text in
        // the fields is encoded as UTF-8.
        StringEntity entity = new StringEntity(objJsonObject.toString(), "UTF-8");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // The JSON content type is given both as headers and as the post argument that labels
            // the entity.
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            // The post overload that takes an entity also takes a Context; AsyncHttpClient groups
            // requests by that Context, which is what allows them to be cancelled together.
            client.post(App.context(), url, entity,
                    "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getBoolean("error")) {
                                    String errorMessage = Utils.errorMessage(object);
                                    // Utils.errorMessage(object) builds the message from the
                                    // already parsed envelope; the onFailure path uses its String
                                    // overload on the raw body.
                                    listener.onFailed(statusCode, errorMessage);
                                } else {
                                    // Success carries nothing from the response beyond the error
                                    // flag.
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
                                String response = new String(responseBody);
                                try {
                                    String errorMessage = Utils.errorMessage(response);
                                    listener.onFailed(statusCode, errorMessage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                                }
                            } else {
                                listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1029");
                            }


                        }
                    });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Lists the user's saved cards with a GET whose query string carries language, the "stripe"
     * gateway, user_id and business_id 0.
     */
    public void getCards(final PaymentListener listener) {

        String url = Url.paymentsCard();
        RequestParams params = new RequestParams();
        params.put("language", AppInfo.getInstance().lang());
        // The gateway literal matches the one setDefaultCard and deleteCard send.
        params.put("gateway", "stripe");
        params.put("user_id", AppInfo.getInstance().user().getId());
        params.put("business_id", 0);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // With a GET, the library appends the params to the URL as a query string.
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getBoolean("error")) {
                            String errorMessage = Utils.errorMessage(object);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            // result must be an array; each element is turned back into a JSON
                            // string and passed to the Card constructor, which does its own field
                            // parsing.
                            JSONArray jsonArray = object.getJSONArray("result");
                            List<Card> cards = new ArrayList<>();
                            // Order follows the server array, and an empty array gives an empty
                            // list to onSuccess rather than a failure. If any element is not an
                            // object, or Card throws on it, the whole call fails and no partial
                            // list is delivered.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                cards.add(new Card(object1.toString()));
                            }

                            // Runs only after every element has been converted.
                            listener.onSuccess(cards);
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1030");
                    }

                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Marks one card as the default, sending card_id, business_id 0, gateway "stripe" and user_id
     * as POST form parameters rather than the JSON body that addCard uses.
     */
    public void setDefaultCard(String cardId, final BaseListener listener) {

        String url = Url.setDefaultCard();
        RequestParams params = new RequestParams();
        params.put("card_id", cardId);
        params.put("business_id", 0);
        params.put("gateway", "stripe");
        params.put("user_id", AppInfo.getInstance().user().getId());
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // Passing RequestParams to post makes the library encode them as a form body instead
            // of a query string.
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getBoolean("error")) {
                            String errorMessage = Utils.errorMessage(object);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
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
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1031");
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Deletes a card using the same Url.paymentsCard address as getCards; the HTTP DELETE method,
     * not the address, separates the two actions.
     */
    public void deleteCard(String cardId, final BaseListener listener) {
        String url = Url.paymentsCard();
        RequestParams params = new RequestParams();
        params.put("card_id", cardId);
        params.put("business_id", 0);
        params.put("gateway", "stripe");
        params.put("user_id", AppInfo.getInstance().user().getId());
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // RequestParams given to delete are appended to the URL, so card_id and the other
            // fields travel in the query string.
            client.delete(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getBoolean("error")) {
                            String errorMessage = Utils.errorMessage(object);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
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
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1032");
                    }

                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Lists cards from a second card endpoint; unlike getCards it sends only language and user_id,
     * without gateway or business_id, and parses the same "result" array into Card objects.
     */
    public void fetchOpenPayCards(final PaymentListener listener) {

        String url = Url.openPayCards();
        RequestParams params = new RequestParams();
        params.put("language", AppInfo.getInstance().lang());
        params.put("user_id", AppInfo.getInstance().user().getId());
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getBoolean("error")) {
                            String errorMessage = Utils.errorMessage(object);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            // Same per-element conversion as getCards: an empty array yields an
                            // empty list, and one bad element fails the whole call.
                            JSONArray jsonArray = object.getJSONArray("result");
                            List<Card> cards = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object1 = jsonArray.getJSONObject(i);
                                cards.add(new Card(object1.toString()));
                            }

                            listener.onSuccess(cards);
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1033");
                    }

                }
            });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Posts a caller-built JSON object unchanged to the app server's token endpoint and returns
     * the created token id; no user or language fields are added here.
     */
    public void createToken(JSONObject jsonObject, final CreateTokenListener listener) {
        final String url = Url.cardCreateToken();
        // The caller's object is serialized as it stands, so it must already hold every field the
        // token endpoint expects.
        StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            // setTimeout is in milliseconds, so 200000 allows 200 seconds, far longer than the
            // calls that keep the library default.
            client.setTimeout(200000);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // This response may omit "error": a missing field counts as success,
                        // unlike the envelope calls where getBoolean would throw. For example
                        // {"id":"tok_1"} yields onSuccess("tok_1"), while
                        // {"error":true,"description":"Card declined"} yields onFailed with "Card
                        // declined".
                        boolean error = jsonObject.has("error") && jsonObject.getBoolean("error");
                        if (error) {
                            // Error text comes from the top-level "description" field instead of
                            // Utils.errorMessage; if that field is absent, getString throws and
                            // the generic invalid-JSON text is sent instead.
                            listener.onFailed(statusCode, jsonObject.getString("description"));
                        } else {
                            // A success response without "id" throws here and is reported as
                            // invalid JSON.
                            listener.onSuccess(jsonObject.getString("id"));
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1034");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }


    /**
     * Creates a token by posting the caller's JSON straight to the address
     * Url.cardCreateTokenDirectOpenPay builds from Config.OPENPAY_MERCHANT_ID, not through the app
     * server's token endpoint; response handling matches createToken.
     */
    public void createTokenDirectOpenPay(JSONObject jsonObject, final CreateTokenListener listener) {
        final String url = Url.cardCreateTokenDirectOpenPay(Config.OPENPAY_MERCHANT_ID);
        StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            // No Http.addToken here: this request uses HTTP Basic authentication instead, with the
            // configured API key as the user name and an empty password.
            client.setBasicAuth(Config.OPENPAY_API_KEY, "");
            client.setTimeout(200000);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Parsed the same way as createToken: an absent "error" means success, and
                        // "id" holds the token.
                        boolean error = jsonObject.has("error") && jsonObject.getBoolean("error");
                        if (error) {
                            listener.onFailed(statusCode, jsonObject.getString("description"));
                        } else {
                            listener.onSuccess(jsonObject.getString("id"));
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // Same no-body handling as the other calls, with this method's own suffix
                        // code.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 5634");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Saves a token on the server for the current user together with a device session id, sent as
     * a JSON body with language, user_id, device_session_id and token_id.
     */
    public void addOpenPayCards(String tokenId, String deviceSessionId, final BaseListener listener) {
        String url = Url.addOpenPayCard();
        JSONObject objJsonObject = new JSONObject();
        try {
            objJsonObject.put("language", AppInfo.getInstance().lang());
            objJsonObject.put("user_id", AppInfo.getInstance().user().getId());
            // deviceSessionId is sent unchanged; this method does not create it.
            objJsonObject.put("device_session_id", deviceSessionId);
            objJsonObject.put("token_id", tokenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = new StringEntity(objJsonObject.toString(), "UTF-8");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            // Uses the same 200-second timeout as the two token calls.
            client.setTimeout(200000);
            client.post(App.context(), url, entity,
                    "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getBoolean("error")) {
                                    String errorMessage = Utils.errorMessage(object);
                                    listener.onFailed(statusCode, errorMessage);
                                } else {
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
                                String response = new String(responseBody);
                                try {
                                    String errorMessage = Utils.errorMessage(response);
                                    listener.onFailed(statusCode, errorMessage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                                }
                            } else {
                                listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1035");
                            }


                        }
                    });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }


    /**
     * Removes a card through a POST with a JSON body, not the DELETE that deleteCard uses; cardId
     * is an int here and is written as a JSON number.
     */
    public void deleteOpenPayCards(int cardId, final BaseListener listener) {
        String url = Url.deleteOpenPayCard();
        JSONObject objJsonObject = new JSONObject();
        try {
            objJsonObject.put("card_id", cardId);
            objJsonObject.put("user_id", AppInfo.getInstance().user().getId());
            objJsonObject.put("language", AppInfo.getInstance().lang());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = new StringEntity(objJsonObject.toString(), "UTF-8");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.post(App.context(), url, entity,
                    "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getBoolean("error")) {
                                    String errorMessage = Utils.errorMessage(object);
                                    listener.onFailed(statusCode, errorMessage);
                                } else {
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
                                String response = new String(responseBody);
                                try {
                                    String errorMessage = Utils.errorMessage(response);
                                    listener.onFailed(statusCode, errorMessage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                                }
                            } else {
                                listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1036");
                            }


                        }
                    });
        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }

    }

    /**
     * Posts the driver uuid and hands the boolean read from the server's reply to a listener from
     * PaymentManager, whose onFailed takes only a message.
     */
    public void driverUberCash(String driverUuid, final PaymentManager.RequireCashValidationListener listener) {
        String url = Url.driverUberCash();
        JSONObject objJsonObject = new JSONObject();
        try {
            // Only the uuid is sent; unlike the card calls, no language or user_id is added.
            objJsonObject.put("uuid", driverUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = new StringEntity(objJsonObject.toString(), "UTF-8");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.post(App.context(), url, entity,
                    "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                // The body is plain text, not JSON. Boolean.parseBoolean returns
                                // true only for "true" in any letter case, so "TRUE" gives true
                                // while "1", "yes" or " true" give false. It never throws, so a
                                // malformed body reads as false instead of reaching the catch.
                                boolean result = Boolean.parseBoolean(response);
                                listener.onSuccess(result);
                            } catch (Exception e) {
                                // Reached only if the listener's onSuccess throws, since nothing
                                // else in the try can.
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            if (responseBody != null) {
                                String response = new String(responseBody);
                                try {
                                    String errorMessage = Utils.errorMessage(response);
                                    // Error bodies are still read as JSON through
                                    // Utils.errorMessage, even though success bodies are plain
                                    // text.
                                    listener.onFailed(errorMessage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                                }
                            } else {
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 2612");
                            }
                        }
                    });
        } catch (Exception e) {
            // These listeners take no status, so setup failures and server errors differ only in
            // their message text.
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Posts a uuid and passes the plain-text number the server answers with to the listener as a
     * double.
     */
    public void maxCashDelivery(String uuid, final PaymentManager.MaxCashDeliveryListener listener) {
        String url = Url.maxCashDelivery();
        JSONObject objJsonObject = new JSONObject();
        try {
            // As in driverUberCash, the uuid is the only field in the body.
            objJsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = new StringEntity(objJsonObject.toString(), "UTF-8");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        // Double.parseDouble ignores surrounding whitespace, so "250.5" and
                        // "250.5" followed by a newline both give 250.5. An empty or non-numeric
                        // body throws NumberFormatException and is reported with the invalid-JSON
                        // message, although the body is never treated as JSON.
                        double amount = Double.parseDouble(response);
                        listener.onSuccess(amount);
                    } catch (Exception e) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    } else {
                        // Same empty-body rule as the other calls, with this method's own suffix
                        // code and no status passed on.
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 2613");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }


    /**
     * Callback for the two card-listing calls; status in onFailed is the HTTP status the library
     * reports, or 0 when building or starting the request threw.
     */
    public interface PaymentListener {
        /**
         * Receives cards in server order; the list may be empty.
         */
        public void onSuccess(List<Card> cards);

        public void onFailed(int status, String message);
    }

    /**
     * Callback for createToken and createTokenDirectOpenPay; idToken is the top-level "id" of the
     * token response.
     */
    public interface CreateTokenListener {
        public void onSuccess(String idToken);

        /**
         * status follows the same rule as in PaymentListener, and message is either the response's
         * "description", the server's error text or a localized fallback.
         */
        public void onFailed(int status, String message);
    }

}
