/*
 * Sends the current user's address requests to the backend and reverse-geocodes coordinates
 * through Google's geocoding endpoint, reporting each outcome to a caller-supplied listener
 * instead of returning a value. Each method builds its own AsyncHttpClient, applies Http.addToken
 * for backend calls, and fires the request; results arrive later in the response handler. Backend
 * replies share one convention: a JSON body whose boolean "error" decides between success and a
 * message taken from Utils.errorMessage. The shared instance holds no per-request state; each call
 * keeps its own client and listener.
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
import com.velromex.wowrewards.models.AddressInfo;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressHelper {
    private static AddressHelper instance = null;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static AddressHelper getInstance() {
        if (instance == null) {
            instance = new AddressHelper();
        }
        return instance;
    }

    /**
     * POSTs params as a UTF-8 JSON body to Url.automaticAddress(); unlike addAddress and
     * updateAddress it keeps the client's default timeout and names the charset in the content
     * type. The listener gets onSuccess with no data, or onFailed with a status code and message.
     */
    public void setAutomaticAddress(JSONObject params, final BaseListener listener) {
        String url = Url.automaticAddress();
        try {
            // A null params or an encoding failure lands in the outer catch, which reports status
            // 0 with err_connection instead of an HTTP code.
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset; a 2xx reply still
                    // counts as a failure when its JSON carries error true.
                    String response = new String(responseBody);
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        // getBoolean throws when "error" is absent or not boolean, so such replies
                        // end in the catch below as msg_error_server, never as success.
                        boolean error = jresponse.getBoolean("error");
                        if (error) {
                            String errorMessage = Utils.errorMessage(jresponse);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            listener.onSuccess();
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Non-2xx path: a body goes to Utils.errorMessage as raw text; if that throws
                    // JSONException the message falls back to msg_error_server, and a missing body
                    // gives the same generic message.
                    if (responseBody != null) {
                        String response = new String(responseBody);

                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                        }

                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                    }
                }
            });
        } catch (Exception e) {
            // Status 0 marks a failure raised before the request was handed to the client, so
            // callers can tell it from real HTTP codes.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Creates an address by POSTing params to the addresses URL built from AppInfo's user id. That
     * id is read outside the try, so anything thrown while building the URL reaches the caller
     * rather than the listener.
     */
    public void addAddress(JSONObject params, final BaseListener listener) {
        String url = Url.addresses(AppInfo.getInstance().user().getId());
        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // 60 * 1000 = 60 000 ms, i.e. 60 s, set as the client's connect and response timeout.
            client.setTimeout(60 * 1000);
            client.post(App.context(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        boolean error = jresponse.getBoolean("error");
                        if (error) {
                            String errorMessage = Utils.errorMessage(jresponse);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            listener.onSuccess();
                        }

                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Same failure mapping as setAutomaticAddress: parsed message, else
                    // msg_error_server.
                    if (responseBody != null) {
                        String response = new String(responseBody);

                        try {
                            String errorMessage = Utils.errorMessage(response);
                            listener.onFailed(statusCode, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * Replaces address id of the current user with a PUT of params to the per-address URL, using
     * the same 60 s timeout and the same result mapping as addAddress.
     */
    public void updateAddress(int id, JSONObject params, final BaseListener listener) {
        String url = Url.address(AppInfo.getInstance().user().getId(), id);
        try {
            StringEntity entity = new StringEntity(params.toString(), "UTF-8");
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.setTimeout(60 * 1000);
            client.put(App.context(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        boolean error = jresponse.getBoolean("error");
                        if (error) {
                            String errorMessage = Utils.errorMessage(jresponse);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            listener.onSuccess();
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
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
     * Sends a DELETE with no body for address id, keeping the default timeout. Its error strings
     * are more specific than the other calls, so callers can tell an unparseable success body
     * (err_invalid_json) from an unparseable error body (err_invalid_json_err_response).
     */
    public void deleteAddress(int id, final BaseListener listener) {
        String url = Url.address(AppInfo.getInstance().user().getId(), id);
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // This overload takes no Context, unlike the POST and PUT calls, so the request is not
            // grouped under App.context() for per-context cancellation.
            client.delete(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        boolean error = jresponse.getBoolean("error");
                        if (error) {
                            String errorMessage = Utils.errorMessage(jresponse);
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
                        // The " Code: 1001" suffix marks a body-less failure from this method;
                        // fetchAddressList uses 1002 for the same case.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1001");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * GETs the current user's addresses and turns them into AddressInfo objects before calling
     * onSuccess, so the listener receives either the whole list or a failure.
     */
    public void fetchAddressList(final AddressListListener listener) {
        String url = Url.addresses(AppInfo.getInstance().user().getId());
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.get(url, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        boolean error = jresponse.getBoolean("error");
                        if (error) {
                            String errorMessage = Utils.errorMessage(jresponse);
                            listener.onFailed(statusCode, errorMessage);
                        } else {
                            // getJSONArray throws when "result" is missing or not an array,
                            // reported as msg_error_server; an empty array yields an empty list,
                            // still delivered through onSuccess.
                            JSONArray jarray = jresponse.getJSONArray("result");
                            List<AddressInfo> addresslist = new ArrayList<AddressInfo>();
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject jsonObject = jarray.getJSONObject(i);
                                // Each element is re-serialised to text for AddressInfo's String
                                // constructor; if getJSONObject or that constructor throws, the
                                // partly built list is dropped and onFailed is called instead.
                                addresslist.add(new AddressInfo(jsonObject.toString()));
                            }
                            listener.onSuccess(addresslist);
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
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
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                        }
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1002");
                    }
                }
            });

        } catch (Exception e) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes a coordinate pair with a GET to Url.googleapis(), sending latlng and the
     * google_maps_key string resource as query parameters; no backend token is added. Results go
     * to an AddressGeolocationListener, whose callbacks carry no status code.
     */
    public void googleapis(double lat, double lon, final AddressGeolocationListener listener) {
        String url = Url.googleapis();
        try {
            RequestParams params = new RequestParams();
            // Concatenation uses Java's default double text, e.g. lat 40.5 and lon -3.25 give
            // "40.5,-3.25"; magnitudes below 0.001 switch to exponent form such as 1.0E-4.
            params.put("latlng", "" + lat + "," + lon);
            params.put("key", App.context().getString(R.string.google_maps_key));
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jresponse = new JSONObject(response);
                        String status = jresponse.getString("status");
                        // Only status "OK" passes the results array on; any other status needs an
                        // error_message field, otherwise getString throws and the catch reports
                        // msg_error_server.
                        if (status.equals("OK")) {
                            JSONArray results = jresponse.getJSONArray("results");
                            listener.onSuccess(results);
                        } else {
                            String errorMessage = jresponse.getString("error_message");
                            listener.onFailed(errorMessage);
                        }
                    } catch (Exception e) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.msg_error_server));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Here the failure body is parsed directly instead of through
                    // Utils.errorMessage, reading the error_message field; a missing field also
                    // throws JSONException and falls back to msg_error_server.
                    if (responseBody != null) {
                        String response = new String(responseBody);
                        try {
                            JSONObject jresponse = new JSONObject(response);
                            String errorMessage = jresponse.getString("error_message");
                            listener.onFailed(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.msg_error_server));
                        }

                    } else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string));
                    }

                }
            });

        } catch (Exception e) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }

    /**
     * Callback for fetchAddressList: onSuccess gets the parsed list, onFailed an HTTP status (0
     * before sending) and a message.
     */
    public interface AddressListListener {
        public void onSuccess(List<AddressInfo> list);

        public void onFailed(int code, String error);
    }

    /**
     * Callback for googleapis: onSuccess receives the raw "results" array without parsing,
     * onFailed only a message.
     */
    public interface AddressGeolocationListener {
        public void onSuccess(JSONArray results);

        public void onFailed(String error);
    }


}
