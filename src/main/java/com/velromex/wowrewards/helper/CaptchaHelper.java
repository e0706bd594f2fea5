/*
 * Talks to reCAPTCHA in two steps. verifyWithRecaptcha starts the on-device client with the site
 * key and reports only initialisation failures. verifyToken posts a response token together with
 * the secret key to the siteverify endpoint and maps the JSON reply onto a BaseListener. The two
 * methods share nothing but the key constants, and the token given to verifyToken comes from the
 * caller. Results arrive asynchronously through listener callbacks, where a status of 0 means no
 * HTTP status was available.
 */
package com.velromex.wowrewards.helper;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaHandle;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velromex.wowrewards.R;
import com.velromex.wowrewards.listener.BaseListener;
import com.velromex.wowrewards.utils.LangUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaptchaHelper {
    //Verify Endpoint
    //Endpoint para verificar el token de recaptcha.
    private static final String VERIFY_URL = "https://www.google.com/recaptcha/api/siteverify";
    /**
     * Sent as the "secret" form field with each verifyToken request.
     */
    private final static String SECRET_KEY = "YOUR_RECAPTCHA_SECRET_KEY";
    /**
     * Passed to Recaptcha init in verifyWithRecaptcha to tie the client handle to the site.
     */
    private final static String SITE_KEY  = "YOUR_RECAPTCHA_SITE_KEY";

    /**
     * Created lazily by the first getInstance call and returned on later calls. The class keeps no
     * per-call state, so one shared instance serves all callers.
     */
    private static CaptchaHelper instance;

    public static CaptchaHelper getInstance() {
        if (instance == null) {
            instance = new CaptchaHelper();
        }
        return instance;
    }

    public void verifyWithRecaptcha(Activity activity, RecaptchaListener listener) {
        // init runs asynchronously, and the returned Task reports the handle or an exception
        // through the listeners registered below.
        Task<RecaptchaHandle> task = Recaptcha.getClient(activity).init(SITE_KEY);
        // Registering with the activity scopes the callback to that activity, so Play services
        // drops it when the activity stops. The handle is neither stored nor forwarded, so the
        // caller's listener gets no call on success.
        task.addOnSuccessListener(activity, new OnSuccessListener<RecaptchaHandle>() {
            @Override
            public void onSuccess(RecaptchaHandle recaptchaResultData) {
                // No se realiza ninguna acción
            }
        });

        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Notifica el error al listener
                listener.onFailed(0, e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Callback pair for verifyWithRecaptcha; within this class only onFailed is invoked.
     */
    public interface RecaptchaListener {
        void onSuccess(String message);

        void onFailed(int statusCode, String errorMessage);
    }

    public void verifyToken(String token, BaseListener listener) {
        // Parámetros de la verificación
        RequestParams params = new RequestParams();
        params.put("secret", SECRET_KEY);
        params.put("response", token);

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The POST returns at once, and either onSuccess or onFailure runs later. Nothing in
            // this method waits for the reply.
            client.post(VERIFY_URL, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String jsonString = new String(responseBody);

                    try {
                        //verifica si la respuesta fue exitosa
                        JSONObject jObj = new JSONObject(jsonString);
                        // getBoolean throws if "success" is missing or is not a boolean, and the
                        // catch below then reports invalid JSON.
                        if (jObj.getBoolean("success")) {
                            listener.onSuccess();
                        }
                        else {
                            // Each recognised code appends its localised text and a newline, and
                            // unknown codes add nothing. For example,
                            // ["invalid-input-response","timeout-or-duplicate"] gives two lines,
                            // while an empty array gives an empty message along with the success
                            // status code.
                            String errorMessage = "";
                            // A reply with success false but no "error-codes" array throws here
                            // and is reported as invalid JSON.
                            JSONArray codeError = jObj.getJSONArray("error-codes");
                            for (int i = 0; i < codeError.length(); i++) {
                                String errorCode = codeError.getString(i);

                                if(errorCode.equals("missing-input-secret")) {
                                    errorMessage += (LangUtils.getInstance().getString(R.string.msg_missing_input_secret) + "\n");
                                }
                                if(errorCode.equals("invalid-input-secret")) {
                                    errorMessage += (LangUtils.getInstance().getString(R.string.msg_invalid_input_secret) + "\n");
                                }
                                if(errorCode.equals("missing-input-response")) {
                                    errorMessage += (LangUtils.getInstance().getString(R.string.msg_missing_input_response) + "\n");
                                }
                                if(errorCode.equals("invalid-input-response")) {
                                    errorMessage += (LangUtils.getInstance().getString(R.string.msg_invalid_input_response) + "\n");
                                }
                                if(errorCode.equals("bad-request")) {
                                    errorMessage += (LangUtils.getInstance().getString(R.string.msg_bad_request) + "\n");
                                }
                                if(errorCode.equals("timeout-or-duplicate")) {
                                    errorMessage += (LangUtils.getInstance().getString(R.string.msg_timeout_or_duplicate) + "\n");
                                }
                            }
                            listener.onFailed(statusCode, errorMessage);
                        }
                    } catch (Exception e) {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_invalid_json));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    String errorMessage;

                    // On an HTTP failure the raw body text is passed on without parsing. With no
                    // body, a fixed message tagged 1009 is sent instead.
                    if (responseBody != null) {
                        errorMessage = new String(responseBody);
                        listener.onFailed(statusCode, errorMessage);
                    } else {
                        listener.onFailed(statusCode, LangUtils.getInstance().getString(R.string.err_no_response_string) + " Code: 1009");
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or starting the request. Network
            // failures arrive in onFailure instead.
            listener.onFailed(0, LangUtils.getInstance().getString(R.string.err_connection));
            e.printStackTrace();
        }
    }
}
