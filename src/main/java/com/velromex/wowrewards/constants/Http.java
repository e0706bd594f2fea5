/*
 * Configures AsyncHttpClient instances with app and auth headers, plus a response interceptor that
 * hands failed calls to OrderingHelper.saveLog. addToken and addTokenConfig set the headers and
 * then call addErrorInterceptor. The interceptor buffers each response body and puts the buffered
 * copy back on the response so later handlers can still read it. It then passes the text to
 * validateIfErrorAndSaveLog, which logs only URLs on the Config.SHORT_WOW_URL host whose status or
 * JSON body signals an error, and it does so through the main thread.
 */
package com.velromex.wowrewards.constants;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.velromex.wowrewards.helper.OrderingHelper;
import com.velromex.wowrewards.utils.AppInfo;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.client.EntityEnclosingRequestWrapper;
import cz.msebera.android.httpclient.impl.client.RequestWrapper;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.EntityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Http {

    /**
     * These fields are not final, so any code can reassign them; the status checks below compare
     * against the literals 200 and 201 instead.
     */
    public static class STATUS {
        public static int SUCCESS = 200;
        public static int CREATED = 201;
        public static int ACCEPTED = 202;
        public static int BAD_REQUEST = 400;
        public static int UNAUTHORIZED = 401;
        public static int FORBIDDEN = 403;
        public static int NOT_FOUND = 404;
    }

    /**
     * Headers added here go with every later request from this client, and the token is the one
     * AppInfo holds at the time of this call. Each call also registers one more response
     * interceptor.
     */
    public static void addToken(AsyncHttpClient httpClient) {
        httpClient.addHeader("x-app-x", Config.APP_ID);
        httpClient.addHeader("Authorization", AppInfo.getInstance().fullToken());

        addErrorInterceptor(httpClient);
    }

    public static void addTokenConfig(AsyncHttpClient httpClient) {
        httpClient.addHeader("x-app-x", Config.APP_ID);
        httpClient.addHeader("Accept", "application/json");
        httpClient.addHeader("Authorization", AppInfo.getInstance().fullToken());

        addErrorInterceptor(httpClient);
    }

    /**
     * Casts the inner client to DefaultHttpClient, which throws ClassCastException for any other
     * type; the interceptor then runs on every response that client receives.
     */
    public static void addErrorInterceptor(AsyncHttpClient httpClient) {
        ((DefaultHttpClient) httpClient.getHttpClient()).addResponseInterceptor((httpResponse, httpContext) -> {
            HttpEntity httpEntity = httpResponse.getEntity();

            // A response without an entity also skips the error check, so a failed status with no
            // body is not logged.
            if (httpEntity == null) {
                return;
            }

            ContentType contentType = ContentType.get(httpEntity);
            // This consumes the original stream, so the setEntity(se) call below is what lets the
            // response handler still read the body. ByteArrayEntity is repeatable, so converting
            // it to text first still leaves it readable.
            ByteArrayEntity se = new ByteArrayEntity(EntityUtils.toByteArray(httpEntity), contentType);
            String body = EntityUtils.toString(se);
            httpResponse.setEntity(se);

            Header contentEncoding = httpEntity.getContentEncoding();

            if (contentEncoding != null) {
                for (HeaderElement element : contentEncoding.getElements()) {
                    // Gzip responses are wrapped in MyInflatingEntity around the buffered copy,
                    // which keeps the original content type. AsyncHttpClient's own interceptor
                    // runs first and already wraps them in its inflating entity, whose copy is
                    // plain text then.
                    if (element.getName().equalsIgnoreCase("gzip") && !(httpEntity instanceof HttpEntityWrapper)) {
                        httpResponse.setEntity(new MyInflatingEntity(se));
                        break;
                    }
                }
            }

            validateIfErrorAndSaveLog(httpResponse, httpContext, body);
        });
    }

    private static void validateIfErrorAndSaveLog(HttpResponse httpResponse, HttpContext httpContext, String body) {
        RequestWrapper requestWrapper = (RequestWrapper)
                httpContext.getAttribute("http.request");

        final String url = requestWrapper.getOriginal().getRequestLine().getUri();

        // A substring test against the host parsed from Config.SHORT_WOW_URL; every other URL
        // returns here and is never logged.
        if (!url.contains(Uri.parse(Config.SHORT_WOW_URL).getHost())) {
            return;
        }

        String request = "";

        if (requestWrapper instanceof EntityEnclosingRequestWrapper
                && ((EntityEnclosingRequestWrapper) requestWrapper).getEntity() != null) {
            try {
                // A request with no entity, or a failed read, leaves request empty, and the log is
                // still sent.
                request = EntityUtils.toString(((EntityEnclosingRequestWrapper) requestWrapper).getEntity());
            } catch (Exception ignored) {
            }
        }

        int statusCode = httpResponse.getStatusLine().getStatusCode();

        // Example: a 404 or a 202 from this host is logged at once, without the body being parsed.
        if (statusCode != 200 && statusCode != 201) {
            sendLogAsync(url, request, body);
            return;
        }

        try {
            // A 200 or 201 body is logged when it isn't a JSON object, or when its "error" value
            // isn't a boolean or is true.
            JSONObject object = new JSONObject(body);

            // Example: {"error":true} is logged, {"error":false} and {"ok":1} are not, and an
            // empty body or a JSON array throws and is logged in the catch.
            if (object.has("error") && object.getBoolean("error")) {
                sendLogAsync(url, request, body);
            }
        } catch (JSONException e) {
            sendLogAsync(url, request, body);
        }
    }

    private static void sendLogAsync(String url, String request, String body) {
        // The interceptor runs on the thread that executes the request; posting to the main Looper
        // makes saveLog run later, on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> OrderingHelper.getInstance().saveLog(url, request, body));
    }

}
