/*
 * Sends the app's account, sign-in, loyalty-card, check-in, benefit and content requests over
 * HTTP, creating a fresh AsyncHttpClient per request and reporting each outcome to a listener
 * passed by the caller. Most methods share one shape: build form or JSON parameters, add the
 * x-app-x header with Config.APP_ID or the Http.addToken/addTokenConfig headers, then read a JSON
 * reply. In that reply the boolean "error" picks the failure or success path and "result" carries
 * the payload or message. Sign-in methods write the returned User and token into AppInfo and call
 * save() before notifying the listener. Other methods update Session, broadcast an intent or show
 * a toast.
 */
package com.velromex.wowrewards.helper;

import android.content.Intent;
import android.util.Log;

import com.jaredrummler.android.device.DeviceName;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.App;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.constants.Config;
import com.velromex.wowrewards.constants.Consts;
import com.velromex.wowrewards.constants.Http;
import com.velromex.wowrewards.constants.Url;
import com.velromex.wowrewards.listener.AuthSmsListener;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.listener.CodeVerifyListener;
import com.velromex.wowrewards.listener.CreateOTPListener;
import com.velromex.wowrewards.manager.UserManager;
import com.velromex.wowrewards.models.Benefit;
import com.velromex.wowrewards.models.CheckIn;
import com.velromex.wowrewards.models.CheckInContent;
import com.velromex.wowrewards.models.LoginTypeEnum;
import com.velromex.wowrewards.models.User;
import com.velromex.wowrewards.models.UserConfigs;
import com.velromex.wowrewards.models.WowRewards;
import com.velromex.wowrewards.models.WowUser;
import com.velromex.wowrewards.notifications.SalesforceManager;
import com.velromex.wowrewards.utils.AppInfo;
import com.velromex.wowrewards.utils.DateUtils;
import com.velromex.wowrewards.utils.LangUtils;
import com.velromex.wowrewards.utils.Session;
import com.velromex.wowrewards.utils.Utils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Every public request method returns as soon as the request is queued, and outcomes arrive later
 * through the handler callbacks. When building the request throws, the outer catch calls the
 * listener at once, before the method returns, so callers cannot assume the callback comes after
 * the call. Failure paths that got no HTTP exchange report status 0.
 */
public class UserHelper {
    /**
     * Lazily created shared instance. It is the only field, so the helper carries no request state
     * between calls. Each method depends only on its arguments plus the AppInfo, Session and
     * LangUtils singletons.
     */
    private static UserHelper instance;

    /**
     * Creates the instance on first use without locking. The class has no other fields, so a
     * second instance made by concurrent first calls would behave the same as the first.
     */
    public static UserHelper getInstance() {
        if(instance == null) {
            instance = new UserHelper();
        }
        return instance;
    }

    /**
     * Fetches the remote strings resource with a GET that has no headers and no parameters, and
     * hands the reply body to the listener as raw text without parsing, so callers do their own
     * parsing. On an HTTP failure the message comes from the first element of the body's "result"
     * array; for example {"result":["Not available"]} yields "Not available".
     */
    public void getStrings(final OnGetStringXML listener) {
        String url = Url.getStrings();
        RequestParams params = new RequestParams();

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
                // The same conversion is used for every reply body in this class.
                String str = new String(responseBody);
                listener.onSuccess(str);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The body is null when the request produced no HTTP response to read, for example
                // when the connection fails. That case gets the no-response message with a fixed
                // code suffix instead of a parse attempt.
                if(responseBody != null) {
                    String str = new String(responseBody);

                    try {
                        JSONObject obj = new JSONObject(str);
                        JSONArray array = obj.getJSONArray("result");
                        String response = array.getString(0);
                        listener.onFailed(response);
                    }
                    catch (JSONException e) {
                        // Reached when the body is not a JSON object, or when "result" is absent,
                        // not an array or empty. Any non-conforming error body collapses to one
                        // localized message.
                        e.printStackTrace();
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                    }
                }
                else {
                    listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 3132");
                }
            }
        });
    }

    /**
     * Loads the app configuration as a GET with mode=dictionary and the x-app-x header, and turns
     * the reply's "result" object into UserConfigs. A reply flagged "error": true gives the
     * generic connection message and drops whatever text the server sent. A body that cannot be
     * read, or a UserConfigs constructor that throws, gives err_invalid_json.
     */
    public void getConfig(final UserConfigsListener listener) {
        String url = Url.getConfigs();
        RequestParams params = new RequestParams();
        params.put("mode", "dictionary");

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess (int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        // getBoolean throws when "error" is absent or not boolean-like; the
                        // strings "true" and "false" are accepted. A throw here lands in the catch
                        // below as err_invalid_json.
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
                        }
                        else {
                            JSONObject result = json.getJSONObject("result");

                            // UserConfigs is built from the JSON text of "result", so any
                            // exception it raises while reading fields is also reported as invalid
                            // JSON.
                            UserConfigs configs = new UserConfigs(result.toString());
                            listener.onSuccess(configs);
                        }
                    }
                    catch(Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String response = new String(responseBody);

                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray array = json.getJSONArray("result");
                            String str = array.getString(0);
                            listener.onFailed(str);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1038");
                    }
                }
            });
        }
        catch(Exception exception) {
            // Catches errors raised while setting up the request itself. Network and HTTP errors
            // do not come here; they arrive through onFailure.
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Signs in with caller-supplied form parameters plus the device name. On a good reply it
     * replaces the stored user, token, token type and email in AppInfo, marks the session logged
     * in, and calls save() before onSuccess. A 2xx reply with "error": true reports the message
     * from Utils.errorMessage, and one with "error": false but no "result" reports
     * msg_error_server. userUpdateData reuses this method to refresh the session with stored
     * credentials.
     */
    public void login(RequestParams params, final BaseListener listener) {
        String url = Url.auth();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // 200000 milliseconds, about 200 seconds, so a slow sign-in is waited on much longer
            // than with the client default.
            client.setTimeout(200000);
            client.addHeader("x-app-x", Config.APP_ID);
            // This writes into the caller's RequestParams object. Because put replaces an existing
            // "model" entry, reusing the same params for a second login leaves a single model
            // value.
            params.put("model", DeviceName.getDeviceName()); //android dame la marca y modelo
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        // error is a boxed Boolean here; comparing it with true unboxes it.
                        // getBoolean returns a real boolean, so this is the same test as the plain
                        // if (error) used in the other methods.
                        if (error == true) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        } else if(json.has("result")) {
                            JSONObject result = json.getJSONObject("result");

                            // If the User constructor throws, AppInfo is left untouched and the
                            // catch reports err_invalid_json with the status of the 2xx reply.
                            User user = new User(result.toString());
                            AppInfo.getInstance().setUser(user);
                            AppInfo.getInstance().setLogin(true);
                            AppInfo.getInstance().setToken(user.token());
                            AppInfo.getInstance().setTokenType(user.tokenType());
                            AppInfo.getInstance().setEmail(user.email());
                            // save() runs after every field is set and before onSuccess, so the
                            // listener finds the new user, token and login flag already in
                            // AppInfo.
                            AppInfo.getInstance().save();

                            listener.onSuccess();
                        }
                        else {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Utils.errorMessage(String) declares JSONException, which is why only that
                    // exception is caught. A body it cannot read becomes msg_error_server, the
                    // same text a missing body gets.
                    if(responseBody != null) {
                        String str = new String(responseBody);
                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.msg_error_server));
                    }
                }
            });
        }
        catch (Exception exception) {
            // Reports status 0 because no HTTP exchange took place.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Creates an account from caller-supplied form parameters and, on success, stores the returned
     * user the same way login does: user, login flag, token, token type and email go into AppInfo,
     * then save() runs, then onSuccess. Unlike login there is no device model and no long timeout.
     */
    public void register(RequestParams params, final BaseListener listener) {
        String url = Url.register();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            // A missing or non-object "result" throws here and ends in
                            // err_invalid_json with the HTTP status of the 2xx reply.
                            JSONObject result = json.getJSONObject("result");

                            User user = new User(result.toString());

                            AppInfo.getInstance().setUser(user);
                            AppInfo.getInstance().setLogin(true);
                            AppInfo.getInstance().setToken(user.token());
                            AppInfo.getInstance().setTokenType(user.tokenType());
                            AppInfo.getInstance().setEmail(user.email());
                            AppInfo.getInstance().save();

                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        // Empty-body failures carry the code suffix 1039, whereas login reports
                        // plain msg_error_server in the same situation.
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1039");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Asks the server to start SMS verification for the number in params. AuthSmsListener.onFailed
     * receives the original params and a retry count, so the caller can resend the same request.
     * The count comes back unchanged only when the failure body cannot be parsed or is absent;
     * every other failure, including "error": true, passes 0. For example, with timesToRetry 3, a
     * failure with no body yields onFailed(status, message, params, 3), while an "Invalid
     * parameter" reply yields onFailed(status, message, params, 0).
     */
    public void authSmsVerify(RequestParams params, final AuthSmsListener listener, final int timesToRetry) {
        String url = Url.smsVerifyAuth();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(10);
            client.setResponseTimeout(10);
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            // On this path a 2xx reply flagged as an error is shown as
                            // err_invalid_number, and the server's own text is not used.
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_number), params, 0);
                        }
                        else {
                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json), params, 0);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                // A plain, case-sensitive substring test on the raw body picks the
                                // localized invalid-number text. For example
                                // {"error":true,"result":["Invalid parameter: phone"]} gives
                                // err_invalid_number, while any other error text goes through
                                // Utils.errorMessage.
                                if(res.contains("Invalid parameter")) {
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_number), params, 0);
                                }
                                else {
                                    String err_msg = Utils.errorMessage(res);
                                    listener.onFailed(statusCode, err_msg, params, 0);
                                }
                            }
                            else {
                                // An error status whose body says "error": false has no message
                                // field to rely on, so the whole JSON object is re-serialized and
                                // passed as the message.
                                listener.onFailed(statusCode, json.toString(), params, 0);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            // This branch and the no-body branch are the only places where the
                            // retry count survives. Here the parse error's own message becomes the
                            // text handed to the caller.
                            listener.onFailed(statusCode, e.getMessage(), params, timesToRetry);
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1040", params, timesToRetry);
                    }
                }
            });
        }
        catch (Exception exception) {
            // Setup failures report status 0 and a retry count of 0.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection), params, 0);
            exception.printStackTrace();
        }
    }

    /**
     * Requests a code for the WhatsApp route by posting the caller's form params to
     * Url.codesGenerate. codesGenerate uses the same endpoint with a JSON body and token headers,
     * but this variant sends only the x-app-x header. Reply handling and retry-count rules are the
     * same as in authSmsVerify, with code suffix 1042 on empty failure bodies.
     */
    public void authWhatsApp(RequestParams params, final AuthSmsListener listener, final int timesToRetry) {
        String url = Url.codesGenerate();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(10);
            client.setResponseTimeout(10);
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_number), params, 0);
                        }
                        else {
                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json), params, 0);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                if(res.contains("Invalid parameter")) {
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_number), params, 0);
                                }
                                else {
                                    String err_msg = Utils.errorMessage(res);
                                    listener.onFailed(statusCode, err_msg, params, 0);
                                }
                            }
                            else {
                                listener.onFailed(statusCode, json.toString(), params, 0);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, e.getMessage(), params, timesToRetry);
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1042", params, timesToRetry);
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection), params, 0);
            exception.printStackTrace();
        }
    }

    /**
     * Submits the SMS code as a url-encoded form with the Http.addTokenConfig headers. On success
     * it replaces only the stored user in AppInfo before save(), leaving token, token type and
     * login flag as they were. Every callback passes null instead of the params, so a caller
     * cannot resend from the failure arguments; the retry count still follows the authSmsVerify
     * rules.
     */
    public void authSMSCodeVerify(RequestParams params, final AuthSmsListener listener, final int timesToRetry) {
        String url = Url.smsCodeVerifyAuth();

        try {
            // RequestParams.getEntity turns the form parameters into a request entity. The handler
            // argument is only used for upload progress, so null is passed. An IOException here
            // falls into the outer catch.
            HttpEntity entity = params.getEntity(null);

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addTokenConfig(client);
            client.post(App.context(), url, entity, "application/x-www-form-urlencoded", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            // getString on "result" returns the text of whatever the server put
                            // there. If it is an array such as ["Invalid code"], the listener
                            // receives the bracketed JSON text rather than the bare message.
                            listener.onFailed(statusCode, json.getString("result"), null, 0);
                        }
                        else {
                            // On success "result" must be an object; an array or string there
                            // throws and is reported as err_invalid_json.
                            JSONObject obj = json.getJSONObject("result");
                            User user = new User(obj.toString());

                            AppInfo.getInstance().setUser(user);
                            AppInfo.getInstance().save();

                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json), null, 0);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                if(res.contains("Invalid parameter")) {
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_number), null, 0);
                                }
                                else {
                                    String err_msg = Utils.errorMessage(res);
                                    listener.onFailed(statusCode, err_msg, null, 0);
                                }
                            }
                            else {
                                listener.onFailed(statusCode, json.toString(), null, 0);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, e.getMessage(), null, timesToRetry);
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1092", null, timesToRetry);
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection), null, 0);
            exception.printStackTrace();
        }
    }

    /**
     * Verifies a WhatsApp code posted as a url-encoded form with Accept and x-app-x headers rather
     * than token headers. On success AppInfo gets the returned user plus its token and token type,
     * then save() runs. Unlike login, the login flag and email are not set here. Failure handling
     * matches authSMSCodeVerify, with code suffix 1091.
     */
    public void authWhatsAppVerify(RequestParams params, final AuthSmsListener listener, final int timesToRetry) {
        String url = Url.whatsAppVerifyAuth();

        try {
            HttpEntity entity = params.getEntity(null);

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Accept", "application/json");
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/x-www-form-urlencoded", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            listener.onFailed(statusCode, json.getString("result"), null, 0);
                        }
                        else {
                            JSONObject obj = json.getJSONObject("result");
                            User user = new User(obj.toString());

                            AppInfo.getInstance().setUser(user);
                            AppInfo.getInstance().setToken(user.token());
                            AppInfo.getInstance().setTokenType(user.tokenType());
                            AppInfo.getInstance().save();

                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json), null, 0);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                if(res.contains("Invalid parameter")) {
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_number), null, 0);
                                }
                                else {
                                    String err_msg = Utils.errorMessage(res);
                                    listener.onFailed(statusCode, err_msg, null, 0);
                                }
                            }
                            else {
                                listener.onFailed(statusCode, json.toString(), null, 0);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, e.getMessage(), null, timesToRetry);
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1091", null, timesToRetry);
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection), null, 0);
            exception.printStackTrace();
        }
    }

    /**
     * Posts a UTF-8 JSON body to generate a code, using the Http.addTokenConfig headers. Both
     * outcomes of a 2xx reply read the first element of the "result" array as the message, so the
     * listener receives text either way. For example {"error":false,"result":["Code sent"]} calls
     * onSuccess("Code sent").
     */
    public void codesGenerate(JSONObject parameters, final CodeVerifyListener listener) {
        String url = Url.codesGenerate();

        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addTokenConfig(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        // "result" is read before the error flag. A reply whose result is absent,
                        // not an array or empty therefore goes to err_invalid_json even when
                        // "error" is false.
                        JSONArray array = json.getJSONArray("result");
                        String response = array.getString(0);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            listener.onFailed(response);
                        }
                        else {
                            listener.onSuccess(response);
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            Boolean errorResponse = json.getBoolean("error");

                            // Error bodies here go straight to Utils.errorMessage; there is no
                            // "Invalid parameter" shortcut as in authCodeVerify.
                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(res);
                                listener.onFailed(err_msg);
                            }
                            else {
                                listener.onFailed(json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            // The JSON parser's own exception message is passed through as the
                            // listener's text.
                            listener.onFailed(e.getMessage());
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1078");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Checks a code against Url.codeVerify with the same body, headers and 2xx parsing as
     * codesGenerate. The only difference is in onFailure: an error body containing the text
     * "Invalid parameter" becomes err_invalid_number before the fallback to Utils.errorMessage.
     */
    public void authCodeVerify(JSONObject parameters, final CodeVerifyListener listener) {
        String url = Url.codeVerify();

        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addTokenConfig(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        JSONArray array = json.getJSONArray("result");
                        String response = array.getString(0);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            listener.onFailed(response);
                        }
                        else {
                            listener.onSuccess(response);
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String res = new String(responseBody);
                            JSONObject json = new JSONObject(res);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                if(res.contains("Invalid parameter")) {
                                    listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_number));
                                }
                                else {
                                    String err_msg = Utils.errorMessage(res);
                                    listener.onFailed(err_msg);
                                }
                            }
                            else {
                                listener.onFailed(json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(e.getMessage());
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1093");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Posts edited profile fields as JSON to the update URL for userID with the Http.addToken
     * headers. A good reply replaces the stored user in AppInfo and calls save() before onSuccess,
     * and the stored token is not changed. Failure bodies are classified by substring tests on the
     * raw text. Two paths pass made-up status codes: 1 for an error status whose body says
     * "error": false, and 1001 for an unreadable body.
     */
    public void update(int userID, JSONObject userParams, final BaseListener listener) {
        String url = Url.userUpdate(userID);

        try {
            // The JSON text is encoded as UTF-8, so non-ASCII names keep their characters in the
            // request bytes.
            StringEntity entity = new StringEntity(userParams.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(App.context(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            JSONObject result = json.getJSONObject("result");

                            User user = new User(result.toString());

                            AppInfo.getInstance().setUser(user);
                            AppInfo.getInstance().save();

                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            JSONObject json = new JSONObject(str);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                // Order matters here: "CODE" is tested first and case-sensitively,
                                // then "Server", and only then the generic reader. A body such as
                                // {"error":true,"result":"INVALID_CODE from Server"} matches the
                                // first test and shows err_invalid_code rather than the server
                                // text.
                                if(str.contains("CODE")) {
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_code));
                                }
                                else if(str.contains("Server")) {
                                    // getString returns the text of "result" whether the server
                                    // put a string or an array there.
                                    listener.onFailed(statusCode, json.getString("result"));
                                }
                                else {
                                    String err_msg = Utils.errorMessage(json);
                                    listener.onFailed(statusCode, err_msg);
                                }
                            }
                            else {
                                // Status 1 is passed here instead of the HTTP status.
                                listener.onFailed(1, json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            // Status 1001 and a fixed English text are used here instead of a
                            // localized string.
                            listener.onFailed(1001, "Something goes wrong, Try again");
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1044");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Asks the server whether the email in params is acceptable. A 2xx body is expected to carry a
     * boolean "result": true calls onSuccess, while false or an unreadable body reports
     * msg_err_invalidemail. Every failure is reported with status 400 whatever the real HTTP
     * status was, and reply bodies are logged at error level under the tag emailValidation.
     */
    public void emailValidation(RequestParams params, final BaseListener listener) {
        String url = Url.emailValidation();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);
                    Log.e("emailValidation", "onSuccess" + str);
                    try {
                        JSONObject json = new JSONObject(str);
                        // Here "result" is a boolean, not the payload object or message array used
                        // by most other endpoints. getBoolean also accepts the strings "true" and
                        // "false".
                        boolean result = json.getBoolean("result");

                        if (result) {
                            listener.onSuccess();
                        } else {
                            // A false result and an unreadable body both report status 400 with
                            // the invalid-email text, so the caller cannot tell them apart by the
                            // arguments.
                            listener.onFailed(400, LangUtils.getInstance().getString(R.string.msg_err_invalidemail));
                        }
                    } catch (Exception ex) {
                        listener.onFailed(400, LangUtils.getInstance().getString(R.string.msg_err_invalidemail));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);
                        Log.e("emailValidation", "onFailure" + str);
                        try {
                            JSONObject json = new JSONObject(str);
                            // Failure bodies carry messages as an array and only the first is
                            // shown; for example {"result":["Email already used"]} gives "Email
                            // already used".
                            JSONArray array = json.getJSONArray("result");
                            String response = array.getString(0);

                            listener.onFailed(400, response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(400, LangUtils.getInstance().getString(R.string.msg_failed));
                        }
                    } else {
                        listener.onFailed(400, LangUtils.getInstance().getString(R.string.msg_failed));
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Starts password recovery by posting the email as a form field with the x-app-x header. The
     * listener only learns whether the server flagged an error, and no user or token state is
     * touched.
     */
    public void forgotPassword(String email, final BaseListener listener) {
        String url = Url.forgot();
        RequestParams params = new RequestParams();
        params.put("email", email);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            // The reply carries no payload that is used; success means only that
                            // the server did not flag an error.
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1045");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Completes password recovery by posting the code, the new password and the random value as
     * form fields. Handling matches forgotPassword: "error": true reports the message from
     * Utils.errorMessage, any readable reply without the flag is success, and no AppInfo state
     * changes.
     */
    public void resetPassword(String password, String code, String random, final BaseListener listener) {
        String url = Url.reset();
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("password", password);
        params.put("random", random);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1045");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Re-checks the current user's password by posting {"password": ...} as UTF-8 JSON with the
     * Http.addToken headers. The server's "error" flag alone decides success.
     */
    public void confirmPassword(String password, final BaseListener listener) {
        String url = Url.checkPassword();

        try {
            JSONObject jsonParams = new JSONObject();
            // JSONObject.put declares JSONException. A failure here is caught by the outer catch
            // and reported as err_connection with status 0.
            jsonParams.put("password", password);

            StringEntity entity = new StringEntity(jsonParams.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1045");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Requests deletion of the signed-in account with the Http.addToken headers and a long
     * timeout. The UTF-8 JSON body carries the user id, AppInfo.fullToken(), the numeric reason
     * and the free-text comment. Local AppInfo state is not touched here, so clearing the session
     * after onSuccess is left to the caller.
     */
    public void deleteAccount(int reason, String comment, final BaseListener listener) {
        String url = Url.deleteUser();

        try {
            JSONObject jsonParams = new JSONObject();
            // If user() returns null, getId throws NullPointerException, which the outer catch
            // reports as err_connection with status 0.
            jsonParams.put("user_id", AppInfo.getInstance().user().getId());
            jsonParams.put("token", AppInfo.getInstance().fullToken());
            jsonParams.put("reason", reason);
            jsonParams.put("comment", comment);

            StringEntity entity = new StringEntity(jsonParams.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            // 200000 ms is 200 seconds, the same as login.
            client.setTimeout(200000);
            Http.addToken(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 2099");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Exchanges an access token and the app language for a User. If the returned token is empty,
     * only the stored token is set to the empty string and the user is not stored. Otherwise
     * AppInfo gets the user, email, token, token type, login flag and LoginTypeEnum.FACEBOOK. In
     * both cases save() runs, the device is registered with SalesforceManager under the returned
     * email, and onSuccess follows, so a caller must check AppInfo's token to know whether sign-in
     * completed.
     */
    public void authWithFacebook(String accessToken, final BaseListener listener) {
        String url = Url.authWithFacebook();

        try {
            JSONObject json = new JSONObject();
            json.put("language", AppInfo.getInstance().lang());
            json.put("access_token", accessToken);

            StringEntity entity = new StringEntity(json.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            // The Content-type header and the contentType argument both name JSON with UTF-8,
            // matching the entity's encoding.
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        } else {
                            JSONObject result = json.getJSONObject("result");

                            User user = new User(result.toString());

                            // For example, when user.token() is "", the previously stored user
                            // object stays in AppInfo, the stored token becomes "", and the
                            // listener still gets onSuccess.
                            if(user.token().equals("")) {
                                AppInfo.getInstance().setToken("");
                            }
                            else {
                                AppInfo.getInstance().setUser(user);
                                AppInfo.getInstance().setEmail(user.email());
                                AppInfo.getInstance().setToken(user.token());
                                AppInfo.getInstance().setTokenType(user.tokenType());
                                AppInfo.getInstance().setLogin(true);
                                AppInfo.getInstance().setLoginType(LoginTypeEnum.FACEBOOK);
                            }

                            // save() and device registration run after either branch, so
                            // registration happens even when no token was issued.
                            AppInfo.getInstance().save();
                            //registerForSalesforce
                            SalesforceManager.INSTANCE.registerDevice(user.email());
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);
                        Log.e("authWithFacebook", "onFailure" + str);
                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1046");
                    }
                }
            });
        } catch (Exception exception) {
            // Setup failures here report the no-response text with a code suffix instead of
            // err_connection.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1047");
            exception.printStackTrace();
        }
    }

    /**
     * Same exchange as authWithFacebook but against Url.authWithGoogle, recording
     * LoginTypeEnum.GOOGLE. The empty-token rule, save(), device registration and onSuccess after
     * any error-free reply all work the same way.
     */
    public void authWithGoogle(String accessToken, final BaseListener listener) {
        String url = Url.authWithGoogle();

        try {
            JSONObject json = new JSONObject();
            json.put("language", AppInfo.getInstance().lang());
            json.put("access_token", accessToken);

            StringEntity entity = new StringEntity(json.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            JSONObject result = json.getJSONObject("result");

                            User user = new User(result.toString());

                            if(user.token().equals("")) {
                                AppInfo.getInstance().setToken("");
                            }
                            else {
                                AppInfo.getInstance().setUser(user);
                                AppInfo.getInstance().setEmail(user.email());
                                AppInfo.getInstance().setToken(user.token());
                                AppInfo.getInstance().setTokenType(user.tokenType());
                                AppInfo.getInstance().setLogin(true);
                                AppInfo.getInstance().setLoginType(LoginTypeEnum.GOOGLE);
                            }

                            AppInfo.getInstance().save();
                            //registerForSalesforce
                            SalesforceManager.INSTANCE.registerDevice(user.email());
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);
                        Log.e("authWithGoogle", "onFailure" + str);
                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1048");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1049");
            exception.printStackTrace();
        }
    }

    /**
     * Signs in with an SMS code and cellphone plus the app language, posted as UTF-8 JSON with the
     * x-app-x header. The empty-token rule matches the social sign-ins. A result with a token sets
     * only user, login flag, email, token and token type: no login type is recorded and no device
     * registration happens.
     */
    public void authWithFacebookSMS(String code, String cellphone, final BaseListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("language", AppInfo.getInstance().lang());
            json.put("code", code);
            json.put("cellphone", cellphone);

            StringEntity entity = new StringEntity(json.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), "", entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            JSONObject result = json.getJSONObject("result");

                            User user = new User(result.toString());

                            if(user.token().equals("")) {
                                AppInfo.getInstance().setToken("");
                            }
                            else {
                                AppInfo.getInstance().setUser(user);
                                AppInfo.getInstance().setLogin(true);
                                AppInfo.getInstance().setEmail(user.email());
                                AppInfo.getInstance().setToken(user.token());
                                AppInfo.getInstance().setTokenType(user.tokenType());
                            }

                            AppInfo.getInstance().save();

                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1050");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Registers a push token for the stored user by posting {"token", "app"} to the user-specific
     * URL. It uses the Http.addToken headers and the interceptor from Http.addErrorInterceptor. A
     * failure while filling the JSON is only printed, and the request is still sent with whatever
     * keys were set.
     */
    public void updatePushToken(String registrationId, final BaseListener listener) {
        // The stored user is read before any try block, so an exception while reading it reaches
        // the caller instead of the listener.
        String url = Url.updateToken(AppInfo.getInstance().user().getId());

        JSONObject json = new JSONObject();

        try {
            json.put("token", registrationId);
            json.put("app", Config.APP_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Without a charset argument this StringEntity encodes its text as ISO-8859-1, unlike
            // the UTF-8 entities used elsewhere in this class.
            StringEntity entity = new StringEntity(json.toString());

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            Http.addErrorInterceptor(client);
            client.post(App.context(), url, entity, "application/json", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1051");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Unregisters a push token with an HTTP DELETE whose URL carries both the user id and the
     * token. Success is decided by the reply's "error" flag, as elsewhere.
     */
    public void deletePushToken(String registrationId, final BaseListener listener) {
        // Built outside the try, so an exception from reading the stored user is thrown to the
        // caller rather than reported to the listener.
        String url = Url.deleteToken(AppInfo.getInstance().user().getId(), registrationId);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            // DELETE without a body; everything the server needs is in the URL.
            client.delete(url, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1052");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }

    }

    /**
     * Loads the stored user's metafields and copies the recognised ones into shared state. There
     * is no listener, so callers observe the outcome only through Session and AppInfo. Errors are
     * logged under the tag getMetafields, and a setup failure shows the connection toast.
     */
    public void getMetafields() {
        // Read before the try block, so an exception from the stored user propagates to the
        // caller.
        String url = Url.getMetafields(AppInfo.getInstance().user().getId());

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);

            client.get(url, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            // A flagged reply is only logged; nothing in Session or AppInfo
                            // changes.
                            Log.e("getMetafields", err_msg);
                        }
                        else {
                            // Each row is expected as {"key": ..., "value": ...}. Keys other than
                            // the five handled below are ignored, and a later row with the same
                            // key overwrites the earlier value.
                            JSONArray array = json.getJSONArray("result");

                            // A row without "key" or "value" throws and stops the loop, but values
                            // already copied from earlier rows stay in place.
                            for(int i = 0; i < array.length(); i++) {
                                JSONObject row = array.getJSONObject(i);
                                String key = row.getString("key");
                                String value = row.getString("value");

                                if(key.equals("integration_id")) {
                                    // The four integration ids are kept in Session, while the QR
                                    // flag below goes to AppInfo.
                                    Session.getInstance().setIntegrationId(value);
                                }

                                if(key.equals("external_aggregator_id")) {
                                    Session.getInstance().setExternalAggregatorId(value);
                                }

                                if(key.equals("integration_payment_id")) {
                                    Session.getInstance().setIntegrationPaymentId(value);
                                }

                                if(key.equals("integration_external_payment_id")) {
                                    Session.getInstance().setIntegrationExternalPaymentId(value);
                                }

                                if(key.equals("attribute_value")) {
                                    // The saved flag records whether the value is exactly "0": "0"
                                    // saves true, while "1" or any other text saves false.
                                    AppInfo.getInstance().saveRewardQrOff(value.equals("0"));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            Log.e("getMetafields", err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        Log.e("getMetafields", LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1053");
                    }
                }
            });
        } catch (Exception exception) {
            // There is no listener, so a setup failure is surfaced as a toast.
            Utils.showToast(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Looks up an account for recovery by posting the caller's form params with the x-app-x
     * header. A 2xx body is passed to onSuccess as raw text without checking any error flag, so
     * the caller must parse it and detect server-side errors itself.
     */
    public void searchRecover(RequestParams params, final SearchRecoverListener listener) {
        String url = Url.searchRecover();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    listener.onSuccess(str);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1054");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }

    }

    /**
     * Requests a one-time password by posting the caller's JSON with only the x-app-x header, so
     * no stored token is needed. The 2xx reply is read as in codesGenerate: the first element of
     * "result" is the message for both onSuccess and onFailed, and an absent or empty array gives
     * err_invalid_json.
     */
    public void createOTP(JSONObject parameters, final CreateOTPListener listener) {
        String url = Url.createOTP();

        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        JSONArray array = json.getJSONArray("result");
                        String response = array.getString(0);
                        boolean error = json.getBoolean("error");

                        if (error) {
                            listener.onFailed(response);
                        }
                        else {
                            listener.onSuccess(response);
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String str = new String(responseBody);
                            JSONObject json = new JSONObject(str);
                            boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(str);
                                listener.onFailed(err_msg);
                            }
                            else {
                                // When an error status comes with "error": false, the
                                // re-serialized JSON becomes the message, as in the other OTP
                                // calls.
                                listener.onFailed(json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(e.getMessage());
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1078");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Same request and reply handling as createOTP, sent to Url.createOTPMerge. The caller's JSON
     * is passed through unchanged, and this method adds no fields.
     */
    public void createOTPMerge(JSONObject parameters, final CreateOTPListener listener) {
        String url = Url.createOTPMerge();

        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        JSONArray array = json.getJSONArray("result");
                        String response = array.getString(0);
                        boolean error = json.getBoolean("error");

                        if (error) {
                            listener.onFailed(response);
                        }
                        else {
                            listener.onSuccess(response);
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String str = new String(responseBody);
                            JSONObject json = new JSONObject(str);
                            boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(str);
                                listener.onFailed(err_msg);
                            }
                            else {
                                listener.onFailed(json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(e.getMessage());
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1078");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Merges accounts by posting the caller's JSON with the x-app-x header. The first element of
     * "result" is read on a 2xx reply, but only onFailed uses it, since onSuccess takes no
     * arguments. An unreadable reply reports err_json_merge_accounts rather than the generic
     * invalid-JSON text. No AppInfo state is changed here.
     */
    public void mergeUser(JSONObject parameters, final UserManager.AuthListener listener) {
        String url = Url.userMerge();

        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        JSONArray array = json.getJSONArray("result");
                        String response = array.getString(0);
                        boolean error = json.getBoolean("error");

                        if (error) {
                            // A flagged reply reports the first "result" entry as its message.
                            listener.onFailed(response);
                        }
                        else {
                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_json_merge_accounts));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String str = new String(responseBody);
                            JSONObject json = new JSONObject(str);
                            boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(str);
                                listener.onFailed(err_msg);
                            }
                            else {
                                listener.onFailed(json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(e.getMessage());
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1078");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Requests an OTP for a new user at Url.createOTPNewUser. Apart from the URL and the
     * empty-body code suffix, it behaves like createOTP.
     */
    public void createOTPForSignUp(JSONObject parameters, final CreateOTPListener listener) {
        String url = Url.createOTPNewUser();

        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        JSONArray array = json.getJSONArray("result");
                        String response = array.getString(0);
                        boolean error = json.getBoolean("error");

                        if (error) {
                            listener.onFailed(response);
                        }
                        else {
                            listener.onSuccess(response);
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String str = new String(responseBody);
                            JSONObject json = new JSONObject(str);
                            boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(str);
                                listener.onFailed(err_msg);
                            }
                            else {
                                listener.onFailed(json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(e.getMessage());
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1056");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Finishes phone sign-up by posting the caller's JSON with the x-app-x header. On success
     * AppInfo gets the user, login flag, token, token type and LoginTypeEnum.PHONE before save()
     * and onSuccess; unlike login, the email is not set. Failure bodies containing "Invalid
     * parameter" become err_invalid_number.
     */
    public void signUpWithOTP(JSONObject parameters, final BaseListener listener) {
        String url = Url.signUpNewUser();

        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if (error) {
                            // A flagged 2xx reply passes "result" as text; if it is an array, the
                            // listener sees the bracketed JSON text.
                            listener.onFailed(statusCode, json.getString("result"));
                        }
                        else {
                            JSONObject obj = json.getJSONObject("result");
                            User user = new User(obj.toString());

                            AppInfo.getInstance().setUser(user);
                            AppInfo.getInstance().setLogin(true);
                            AppInfo.getInstance().setToken(user.token());
                            AppInfo.getInstance().setTokenType(user.tokenType());
                            AppInfo.getInstance().setLoginType(LoginTypeEnum.PHONE);
                            AppInfo.getInstance().save();

                            listener.onSuccess();
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        try {
                            String str = new String(responseBody);
                            JSONObject json = new JSONObject(str);
                            boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                if(str.contains("Invalid parameter")) {
                                    listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_number));
                                }
                                else {
                                    String err_msg = Utils.errorMessage(str);
                                    listener.onFailed(statusCode, err_msg);
                                }
                            }
                            else {
                                listener.onFailed(statusCode, json.toString());
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, e.getMessage());
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1094");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Reports sign-in errors to the server as UTF-8 JSON and ignores the outcome. Neither callback
     * uses the reply and setup errors are only printed, so callers get no signal either way.
     */
    public void serviceLoginErrors(JSONObject parameters) {
        final String url = Url.serviceLogicError();


        try {
            StringEntity entity = new StringEntity(parameters.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Links the stored user's email by posting a mail form field and a pass field to
     * Url.associate. Failures go through Utils.errorMessage as in the other form-posting methods.
     */
    public void associate(final BaseListener listener) {
        String url = Url.associate();
        RequestParams params = new RequestParams();
        // The stored user is read before the try block, so an exception here reaches the caller.
        params.put("mail", AppInfo.getInstance().user().email());
        params.put("pass", "ASSOCIATE_PASS_PLACEHOLDER");

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Success depends only on the HTTP status; the reply body is not read.
                    listener.onSuccess();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1055");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Looks up a loyalty profile with the caller's form params and a long timeout. A 2xx reply
     * containing "user" yields a WowUser for onSuccess, and any other readable reply means
     * err_user_does_not_exist. Unlike getWowUser, nothing is stored in AppInfo here.
     */
    public void checkProfile(RequestParams params, final UserManager.GetWowUserListener listener) {
        String url = Url.checkProfile();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            // 300000 ms, five minutes, the longest timeout in this class.
            client.setTimeout(300000);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);

                        if(json.has("user")) {
                            JSONObject userJson = json.getJSONObject("user");

                            // WowUser parses the JSON text of the "user" object; any exception it
                            // throws gives err_invalid_json_wow_check_profile.
                            WowUser user = new WowUser(userJson.toString());
                            listener.onSuccess(user);
                        }
                        else {
                            // A readable reply without "user" is reported as an unknown account.
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_user_does_not_exist));
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_wow_check_profile));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            e.printStackTrace();
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1056");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Refreshes the stored user's loyalty profile by posting their email. The whole 2xx body is
     * parsed as a WowUser, stored in AppInfo and saved, the Session's last-open time is set to
     * now, and a Consts.UPDATED_WOW_USER broadcast goes out. There is no listener; every error is
     * shown as a toast.
     */
    public void getWowUser() {
        String url = Url.getWowUser();
        RequestParams params = new RequestParams();
        // Read before the try block, so an exception from the stored user reaches the caller.
        params.put("mail", AppInfo.getInstance().user().email());

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        // The whole body, not a nested key, is the WowUser payload here.
                        WowUser user = new WowUser(str);

                        AppInfo.getInstance().setWowUser(user);
                        AppInfo.getInstance().save();
                        // The last-open time changes only after a refresh that parsed and saved.
                        Session.getInstance().setLastOpenTime(DateUtils.curDateTime());

                        // The broadcast is sent only after save(), so receivers reading AppInfo
                        // find the new WowUser.
                        App.context().sendBroadcast(new Intent(Consts.UPDATED_WOW_USER));
                    }
                    catch (Exception ex) {
                        Utils.showToast(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            Utils.showToast(err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            Utils.showToast(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        Utils.showToast(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1058");
                    }
                }
            });
        } catch (Exception exception) {
            Utils.showToast(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Adds a loyalty card number to the stored user. When the stored user fails checkUser, the
     * method signs in again through userUpdateData and re-enters itself from the success callback
     * instead of sending now. Otherwise it posts {"user_id", "card"} with token headers, x-app-x
     * and a 200-second timeout. The listener may be null: every callback checks it, and on HTTP
     * failure a null listener turns into a toast.
     */
    public void addWowRewardCard(final String card, final UserWowRewardListener listener) {
        // Refresh the session first, then retry with the same listener
        if(!AppInfo.getInstance().user().checkUser()) {
            userUpdateData(new BaseListener() {
                @Override
                public void onSuccess() {
                    // getInstance reaches the same singleton, so the re-entered call repeats the
                    // checkUser test against the user that login has just stored.
                    UserHelper.getInstance().addWowRewardCard(card, listener);
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    // A failed re-login ends the operation, and the card request is not sent.
                    if(listener != null) {
                        listener.onFailed(error);
                    }
                }
            });

            // Returning here keeps the card request from being sent with the session that failed
            // checkUser.
            return;
        }

        String url = Url.addRewardCards();

        JSONObject json = new JSONObject();

        try {
            json.put("user_id", AppInfo.getInstance().user().getId());
            json.put("card", card);
        } catch (JSONException e) {
            // A failed put is only printed, and the body is then sent without that key.
            e.printStackTrace();
        }

        StringEntity entity = new StringEntity(json.toString(), "UTF-8");

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.addHeader("Accept", "application/json");
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);
            // 200000 ms, about 200 seconds.
            client.setTimeout(200000);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);

                        // Reply shapes are tested in this order: a "user" object means success;
                        // then "type" equal to "error" in any letter case, with its "message";
                        // then a plain "error" text; finally a generic message. For example
                        // {"type":"ERROR","message":"Card in use"} reports "Card in use".
                        if(json.has("user")) {
                            // getString returns the JSON text of the "user" object, which
                            // WowRewards then parses.
                            WowRewards user = new WowRewards(json.getString("user"));
                            if(listener != null) {
                                listener.onSuccess(user);
                            }
                        }
                        else if(json.has("type") && json.getString("type").equalsIgnoreCase("error")) {
                            if(json.getString("message") != null && listener != null) {
                                listener.onFailed(json.getString("message"));
                            }
                        }
                        else if(json.has("error")) {
                            if(listener != null) {
                                listener.onFailed(json.getString("error"));
                            }
                        }
                        else if(listener != null) {
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_update_tdl));
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        if(listener != null) {
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);

                            // Without a listener the message is still shown as a toast, so a
                            // caller that passes null gets visible feedback on HTTP failures.
                            if(listener != null) {
                                listener.onFailed(err_msg);
                            }
                            else {
                                Utils.showToast(err_msg);
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();

                            if(listener != null) {
                                listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            }
                            else {
                                Utils.showToast(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                            }
                        }

                    }
                    else {
                        if(listener != null) {
                            // The suffix differs by branch: 1059 when a listener gets the message,
                            // 1060 when it becomes a toast.
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1059");
                        }
                        else {
                            Utils.showToast(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1060");
                        }
                    }
                }
            });
        } catch (Exception exception) {
            // Setup failures with a null listener are only printed, with no toast.
            if(listener != null) {
                listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            }
            exception.printStackTrace();
        }
    }

    /*obtener terminos*/
    public void getTerminos(final SupportTerminos listener) {
        // Fetches the terms page with a GET carrying page_id terminos-wow-rewards. The "result"
        // value is read as text and parsed again, so it may be either a nested object or a string
        // holding JSON. Its "name" becomes the title and its "body" the message.
        RequestParams params = new RequestParams();
        params.put("page_id", "terminos-wow-rewards");
        String url = Url.terminos();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);

                        if(json.has("result")) {
                            // For example, "result":"{\"name\":\"Terms\",\"body\":\"...\"}" and
                            // "result":{"name":"Terms","body":"..."} both parse, because getString
                            // returns an object's JSON text.
                            JSONObject result = new JSONObject(json.getString("result"));
                            listener.onSuccess(result.getString("name"), result.getString("body"));
                        }
                        else {
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            JSONObject json = new JSONObject(str);
                            // The error body's "result" text is preferred. If the body is not JSON
                            // or lacks "result", the raw body text is passed instead.
                            listener.onFailed(json.getString("result"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed(str);
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string));
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /*obtener Privacidad*/
    public void getPrivacidad(final SupportTerminos listener) {
        // Same flow as getTerminos for the privacy page, with page_id privacidad-wow-plus and
        // Url.privacidad().
        RequestParams params = new RequestParams();
        params.put("page_id", "privacidad-wow-plus");
        String url = Url.privacidad();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);

                        if(json.has("result")) {
                            JSONObject result = new JSONObject(json.getString("result"));
                            listener.onSuccess(result.getString("name"), result.getString("body"));
                        }
                        else {
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            JSONObject json = new JSONObject(str);
                            listener.onFailed(json.getString("result"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed(str);
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string));
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /*obtener FAQ*/
    public void getFAQ(final SupportTerminos listener) {
        // Same flow as getTerminos for the FAQ page, with page_id preguntas-frecuentes and
        // Url.FAQ().
        RequestParams params = new RequestParams();
        params.put("page_id", "preguntas-frecuentes");
        String url = Url.FAQ();

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);

                        if(json.has("result")) {
                            JSONObject result = new JSONObject(json.getString("result"));
                            listener.onSuccess(result.getString("name"), result.getString("body"));
                        }
                        else {
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            JSONObject json = new JSONObject(str);
                            listener.onFailed(json.getString("result"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFailed(str);
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string));
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /*obtener beneficios*/
    public void loadBenefits(int businessId, final UserBenefitsListener listener) {
        // Loads the stored user's benefits for one business by posting {"user": email, "type": 0,
        // "businessId"} with the x-app-x header. A 2xx reply is either a JSON array of benefits,
        // passed on as a list, or an object whose "result" is the error text.
        String url = Url.userBenefits();

        try {
            JSONObject json = new JSONObject();
            json.put("user", AppInfo.getInstance().user().email());
            json.put("type", 0);
            json.put("businessId", businessId);

            StringEntity entity = new StringEntity(json.toString());

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        // JSONTokener.nextValue reads just the first value to learn the reply's
                        // shape: text starting with "[" gives a JSONArray and text starting with
                        // "{" a JSONObject. The body is then parsed again as that type.
                        Object json = new JSONTokener(str).nextValue();

                        if (json instanceof JSONArray) {
                            // An empty array gives onSuccess with an empty list, so "no benefits"
                            // is a success, not an error.
                            JSONArray bArray = new JSONArray(str);

                            List<Benefit> benefits = new ArrayList<>();
                            // Each element is re-serialized and handed to the Benefit constructor.
                            // One bad element throws, and the whole load reports err_invalid_json.
                            for (int i = 0; i < bArray.length(); i++) {
                                JSONObject actB = bArray.getJSONObject(i);
                                Benefit b = new Benefit(actB.toString());
                                benefits.add(b);
                            }
                            listener.onSuccess(benefits);
                        }
                        else if (json instanceof JSONObject) {
                            JSONObject errorJson = new JSONObject(str);
                            // An object reply is treated as an error, and its "result" text goes
                            // to onFailed.
                            listener.onFailed(errorJson.getString("result"));
                        }
                    } catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1061");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /*Aplicar beneficios*/
    public void applyBenefits(String code, String typeUOffert, String uOffertId, String itemId, final ApplyBenefitsListener listener) {
        // Redeems a coupon for the stored user, posting userId, coupon and itemId. It also sends
        // userOfferId (from typeUOffert) and offerId (from uOffertId), each only when non-null.
        // Success needs "type" equal to "success" in any case and a "content" whose "couponCode"
        // equals the code sent. For example, sending "ABC" and getting back "abc" reports the
        // mismatch text instead of success.
        String url = Url.applyBenefits();

        try {
            JSONObject json = new JSONObject();
            json.put("userId", AppInfo.getInstance().user().getId());
            json.put("coupon", code);
            json.put("itemId", itemId);

            if(typeUOffert != null) {
                json.put("userOfferId", typeUOffert);
            }

            if(uOffertId != null) {
                json.put("offerId", uOffertId);
            }

            StringEntity entity = new StringEntity(json.toString());

            AsyncHttpClient client = new AsyncHttpClient();
            Http.addToken(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);

                        // equalsIgnoreCase accepts "SUCCESS" or "Success". Any other type sends
                        // the reply's "message" to onFailed, and an absent type does too.
                        if(json.has("type") && json.getString("type").equalsIgnoreCase("success")) {
                            // content may arrive as an object or as a string holding JSON;
                            // getString yields text for both, which is then parsed.
                            JSONObject j = new JSONObject(json.getString("content"));
                            if(j.getString("couponCode").equals(code)) {
                                listener.onSuccess(json.getString("message"));
                            }
                            else {
                                // A fixed literal text is reported when the server confirms a
                                // coupon other than the one sent.
                                listener.onFailed("couponCode no coincide");
                            }
                        }
                        else {
                            listener.onFailed(json.getString("message"));
                        }
                    } catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1062");
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Callbacks for searchRecover: onSuccess receives the reply body unparsed, and onFailed
     * receives the HTTP status (0 for setup failures) and a message.
     */
    public interface SearchRecoverListener {
        void onFailed(int errCode, String message);

        void onSuccess(String message);
    }

    /**
     * Refreshes the session by signing in again with the credentials held in AppInfo. login then
     * rewrites the stored user and token and drives the listener; addWowRewardCard uses this to
     * recover a session.
     */
    public void userUpdateData(final BaseListener listener) {
        RequestParams params = new RequestParams();
        // The credentials come from AppInfo's own email and password fields, not from the stored
        // User object.
        params.put("email", AppInfo.getInstance().email());
        params.put("password", AppInfo.getInstance().password());
        // Calls login on the same singleton, so the device model and the 200-second timeout apply
        // as for any sign-in.
        UserHelper.getInstance().login(params, listener);
    }

    /**
     * Callbacks for getConfig; onFailed carries localized or server text only, with no status
     * code.
     */
    public interface UserConfigsListener {
        void onFailed(String message);

        void onSuccess(UserConfigs configs);
    }

    /**
     * Callbacks for the content-page loaders: title comes from the page's "name" and message from
     * its "body".
     */
    public interface SupportTerminos {
        void onFailed(String message);

        void onSuccess(String title, String message);
    }

    /**
     * Callbacks for addWowRewardCard; onSuccess gets the WowRewards built from the reply's "user"
     * object.
     */
    public interface UserWowRewardListener {
        void onFailed(String error);

        void onSuccess(WowRewards user);
    }

    /**
     * Callbacks for loadBenefits; the list passed to onSuccess may be empty.
     */
    public interface UserBenefitsListener {
        void onFailed(String error);
        void onSuccess(List<Benefit> benefits);
    }

    /**
     * Callbacks for applyBenefits; onSuccess gets the server's "message".
     */
    public interface ApplyBenefitsListener {
        void onFailed(String error);
        void onSuccess(String res);

    }

    /**
     * Callbacks for getWowCheckInVisibility; allowed is the "allowed" flag inside the reply's
     * "content".
     */
    public interface OnQRVisibilityListener {
        void onFailed(String error);
        void onSuccess(boolean allowed);
    }

    /**
     * Callbacks for getStrings; onSuccess gets the raw reply text.
     */
    public interface OnGetStringXML {
        void onFailed(String error);
        void onSuccess(String result);
    }

    /**
     * Asks whether QR check-in is allowed for the stored user, sending email and badge=true with
     * empty userId and externalId as a GET. A reply with "content" passes content.allowed to
     * onSuccess; one without it passes the reply's "message" to onFailed. A 2xx body that cannot
     * be read both shows a toast and calls onFailed.
     */
    public void getWowCheckInVisibility(final OnQRVisibilityListener listener) {
        String url = Url.getQRVisibility();
        RequestParams params = new RequestParams();
        // Read before the try block, so an exception from the stored user reaches the caller.
        params.put("email", AppInfo.getInstance().user().email());
        params.put("badge", true);
        params.put("userId", "");
        params.put("externalId", "");

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("x-app-x", Config.APP_ID);
            client.get(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);

                        if(json.has("content")) {
                            JSONObject obj = json.getJSONObject("content");

                            // getBoolean throws when "allowed" is absent or not boolean-like,
                            // which takes the toast-and-onFailed path below.
                            listener.onSuccess(obj.getBoolean("allowed"));
                        }
                        else {
                            listener.onFailed(json.getString("message"));
                        }
                    }
                    catch (Exception ex) {
                        // A toast is shown besides the callback, so the error is visible whatever
                        // the listener does with it.
                        Utils.showToast(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        listener.onFailed(LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);

                        // The error body is passed raw, so the listener may receive JSON text
                        // rather than a readable message.
                        listener.onFailed(str);

                    }
                    else {
                        Utils.showToast(LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1063");
                    }
                }
            });
        } catch (Exception exception) {
            Utils.showToast(LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }

    /**
     * Callbacks for isUserCheckedIn. onFailed("") is used both when no ceco is stored and when the
     * server lists no check-in; service problems carry checkin_service_error or server text.
     */
    public interface OnIsUserCheckedInListener {
        void onFailed(String error);
        void onSuccess(CheckIn checkIn);
    }

    /**
     * Checks whether the loyalty user is currently checked in at the stored ceco. Without a stored
     * ceco it reports onFailed("") at once and sends nothing. Otherwise it sends externalId and
     * ceco as a GET with a 30-second timeout. A non-empty "data" array yields its first entry as a
     * CheckIn, stored in Session and passed to onSuccess.
     */
    public void isUserCheckedIn(final OnIsUserCheckedInListener listener) {
        // getCeco() is read outside the try, so an exception from it reaches the caller.
        if(!AppInfo.getInstance().getCeco().isEmpty()) {
            String url = Url.isUserCheckedIn();
            RequestParams params = new RequestParams();
            // A WowUser must already be stored in AppInfo, since its externalId is sent.
            params.put("externalId", AppInfo.getInstance().wowUser().externalId());
            params.put("ceco", AppInfo.getInstance().getCeco());

            try {
                AsyncHttpClient client = new AsyncHttpClient();
                // 30000 ms, 30 seconds.
                client.setTimeout(30000);
                client.addHeader("x-app-x", Config.APP_ID);
                client.get(url, params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String str = new String(responseBody);

                        try {
                            JSONObject json = new JSONObject(str);

                            // Only the first element of "data" is used; later entries are ignored.
                            if(json.has("data") && json.getJSONArray("data").length() > 0) {
                                JSONArray data = json.getJSONArray("data");
                                JSONObject object = data.getJSONObject(0);

                                CheckIn checkIn = new CheckIn(object.toString());

                                Session.getInstance().setCheckIn(checkIn);

                                listener.onSuccess(checkIn);
                            }
                            else {
                                // Reached with "data" present but empty: the stored check-in
                                // content is replaced by a new CheckInContent and the Session
                                // check-in and check-in business are set to null. When "data" is
                                // absent altogether, getJSONArray throws here instead, and the
                                // catch reports checkin_service_error without clearing anything.
                                if(json.getJSONArray("data").length() == 0) {
                                    AppInfo.getInstance().setCheckInContent(new CheckInContent());
                                    Session.getInstance().setCheckIn(null);
                                    Session.getInstance().setCheckInBusiness(null);
                                }

                                listener.onFailed("");
                            }
                        }
                        catch (Exception ex) {
                            // This catch also covers a CheckIn constructor that throws; the
                            // exception is not printed.
                            listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        if(responseBody != null) {
                            try {
                                String str = new String(responseBody);
                                JSONObject json = new JSONObject(str);
                                Boolean errorResponse = json.getBoolean("error");

                                if (errorResponse) {
                                    String err_msg = Utils.errorMessage(json);
                                    listener.onFailed(err_msg);
                                }
                                else {
                                    listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                                listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                            }
                        }
                        else {
                            listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                        }
                    }
                });
            } catch (Exception exception) {
                listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
            }
        }
        else {
            listener.onFailed("");
        }
    }

    /**
     * Callbacks for userCheckinByQR; onSuccess gets the CheckInContent built from the reply's
     * "content".
     */
    public interface OnUserCheckinQRListener {
        void onFailed(String error);
        void onSuccess(CheckInContent checkInContent);
    }

    /**
     * Checks the user in at a table by posting country, brand, ceco, table, email, card number,
     * full name and the digital flag as form fields with a 30-second timeout. The key mapping is
     * not one-to-one: brand goes out as brandId, pMergeEmail as user_id and flagDigital as
     * usuario_digital_vips. Nothing is stored here, so the caller decides what to keep from the
     * CheckInContent.
     */
    public void userCheckinByQR(String countryId, String brand, String ceco, String tableId, String email, String pMergeEmail, String cardNumber, String fullName, boolean flagDigital, final OnUserCheckinQRListener listener) {
        String url = Url.userCheckinByQR();
        RequestParams params = new RequestParams();
        params.put("countryId", countryId);
        params.put("brandId", brand);
        params.put("ceco", ceco);
        params.put("tableId", tableId);
        params.put("email", email);
        params.put("user_id", pMergeEmail);
        params.put("wowCardNumber", cardNumber);
        params.put("usuario_digital_vips", flagDigital);
        params.put("fullName", fullName);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(30000);
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        // getString throws when "type" is absent, which ends in
                        // checkin_service_error. The comparison is case-sensitive, so a type of
                        // "SUCCESS" is treated as failure and its "message" is reported.
                        String type = json.getString("type");

                        if(type.equals("success")) {
                            JSONObject country = json.getJSONObject("content");

                            CheckInContent content = new CheckInContent(country.toString());

                            listener.onSuccess(content);
                        }
                        else {
                            listener.onFailed(json.getString("message"));
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if(responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            JSONObject json = new JSONObject(str);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(json);
                                listener.onFailed(err_msg);
                            }
                            else {
                                listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
            exception.printStackTrace();
        }
    }

    /**
     * Callbacks for employeeCoupon: onSuccess reports both outcomes of a readable reply, with the
     * success flag telling them apart. onFailed is kept for unreadable replies and transport
     * errors.
     */
    public interface OnEmployeeCouponListener {
        void onFailed(String error);
        void onSuccess(String msg, boolean success);
    }

    /**
     * Redeems an employee coupon. The code goes out as userAccount, together with the stored
     * WowUser's externalId and userAccountId, the device serial, countryId "1", the stored email
     * and the user's phone. Both a WowUser and a user must be stored in AppInfo before calling.
     */
    public void employeeCoupon(String couponCode, final OnEmployeeCouponListener listener) {
        String url = Url.couponEmployee();

        try {
            JSONObject json = new JSONObject();
            json.put("userAccount", couponCode);
            json.put("externalId", AppInfo.getInstance().wowUser().externalId());
            json.put("userId", AppInfo.getInstance().wowUser().userAccountId());
            // The device serial comes from Utils.getDeviceSerialNumber, called with the
            // application context.
            json.put("deviceId", Utils.getDeviceSerialNumber(App.context()));
            // countryId is sent as the string "1", not taken from any stored setting.
            json.put("countryId", "1");
            json.put("email", AppInfo.getInstance().email());
            json.put("phone", AppInfo.getInstance().user().phoneNumber());

            StringEntity entity = new StringEntity(json.toString());

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(30000);
            client.addHeader("Content-type", "application/json;charset=utf-8");
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String str = new String(response);

                    try {
                        JSONObject json = new JSONObject(str);
                        String type = json.getString("type");

                        // Both branches pick the message the same way; the server outcome only
                        // changes the boolean given to onSuccess. For example
                        // {"type":"error","message":""} calls onSuccess with the
                        // employee_coupon_service_no_msg text and false.
                        if (type.equals("success")) {
                            String msg = null;

                            // getString throws when "message" is absent, which sends the reply to
                            // the catch and onFailed rather than to the fallback text. Only an
                            // empty message gets the fallback.
                            if(json.getString("message") != null && !json.getString("message").isEmpty()) {
                                msg = json.getString("message");
                            }
                            else {
                                msg = LangUtils.getInstance().getString(R.string.employee_coupon_service_no_msg);
                            }

                            listener.onSuccess(msg, true);
                        }
                        else {
                            String msg = null;

                            if(json.getString("message") != null && !json.getString("message").isEmpty()) {
                                msg = json.getString("message");
                            }
                            else {
                                msg = LangUtils.getInstance().getString(R.string.employee_coupon_service_no_msg);
                            }

                            listener.onSuccess(msg, false);
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.employee_coupon_service_error));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    if (response != null) {
                        String str = new String(response);

                        try {
                            JSONObject json = new JSONObject(str);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(json);
                                listener.onFailed(err_msg);
                            }
                            else {
                                listener.onFailed(LangUtils.getInstance().getString(R.string.employee_coupon_service_error));
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.employee_coupon_service_error));
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.employee_coupon_service_error));
                    }
                }
            });
        } catch (Exception exception) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.employee_coupon_service_error));
            exception.printStackTrace();
        }
    }

    /**
     * Callbacks for turnOnRewardsCard; both methods carry the server's "message" or a localized
     * error.
     */
    public interface OnRewardsCardStatusChange {
        void onFailed(String error);
        void onSuccess(String msg);
    }

    /**
     * Sets a rewards-card attribute for the stored user by posting attributeId, userCrmId, value
     * and user_id as JSON. A 2xx reply with "type" exactly "success" passes its "message" to
     * onSuccess, and any other type passes the message to onFailed. Every local or transport error
     * reuses the checkin_service_error text.
     */
    public void turnOnRewardsCard(final OnRewardsCardStatusChange listener, String value, String userCrmId) {
        String url = Url.userTurnOnRewardsCard();

        try {
            JSONObject json = new JSONObject();
            // attributeId is the fixed integer 1 for every call.
            json.put("attributeId", 1);
            json.put("userCrmId", userCrmId);
            json.put("value", value);
            json.put("user_id", AppInfo.getInstance().user().getId());

            StringEntity entity = new StringEntity(json.toString());

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("Content-type", "application/json");
            client.addHeader("x-app-x", Config.APP_ID);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String str = new String(response);

                    try {
                        JSONObject json = new JSONObject(str);
                        String type = json.getString("type");

                        if (type.equals("success")) {
                            listener.onSuccess(json.getString("message"));
                        }
                        else {
                            listener.onFailed(json.getString("message"));
                        }
                    }
                    catch (Exception ex) {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                    if (response != null) {
                        String str = new String(response);

                        try {
                            JSONObject json = new JSONObject(str);
                            Boolean errorResponse = json.getBoolean("error");

                            if (errorResponse) {
                                String err_msg = Utils.errorMessage(json);
                                listener.onFailed(err_msg);
                            }
                            else {
                                listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                        }
                    }
                    else {
                        listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
                    }
                }
            });
        }
        catch (Exception ex) {
            listener.onFailed(LangUtils.getInstance().getString(R.string.checkin_service_error));
            ex.printStackTrace();
        }
    }

    /**
     * Deletes a newly created account by posting the stored user id as "id" and AppInfo.token() as
     * "token", with Http.addToken headers and a long timeout. It differs from deleteAccount in the
     * key names, in sending token() rather than fullToken(), and in sending no reason or comment.
     * The "error" flag decides the outcome, and AppInfo is not changed here.
     */
    public void deleteNewUser(final BaseListener listener) {
        String url = Url.deleteNewUser();

        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("id", AppInfo.getInstance().user().getId());
            jsonParams.put("token", AppInfo.getInstance().token());

            StringEntity entity = new StringEntity(jsonParams.toString(), "UTF-8");

            AsyncHttpClient client = new AsyncHttpClient();
            // 200000 ms, about 200 seconds, matching deleteAccount.
            client.setTimeout(200000);
            Http.addToken(client);
            client.post(App.context(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String str = new String(responseBody);

                    try {
                        JSONObject json = new JSONObject(str);
                        Boolean error = json.getBoolean("error");

                        if(error) {
                            String err_msg = Utils.errorMessage(json);
                            listener.onFailed(statusCode, err_msg);
                        }
                        else {
                            listener.onSuccess();
                        }
                    } catch (Exception ex) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    if (responseBody != null) {
                        String str = new String(responseBody);

                        try {
                            String err_msg = Utils.errorMessage(str);
                            listener.onFailed(statusCode, err_msg);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json_err_response));
                        }
                    }
                    else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 2099");
                    }
                }
            });
        }
        catch (Exception exception) {
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            exception.printStackTrace();
        }
    }
}
