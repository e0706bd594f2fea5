// Part of the Facebook Login stand-in (com.facebook, facebook-login not rebuilt here): the local
// Facebook account comes from the stand-in backend instead of Facebook:
// GET <backend>/standin/facebook/account -> {"userId","token","email","name", ...}, and the Graph
// "me" answer from GET <backend>/standin/facebook/me?access_token=…&fields=….
// <backend> is the system property "standin.backend" (default http://127.0.0.1:8765).
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class StandInBackend {

    public static final String BACKEND_PROPERTY = "standin.backend";
    private static final String DEFAULT_BACKEND = "http://127.0.0.1:8765";

    private StandInBackend() {
    }

    /**
     * The backend's answer to path: the local Facebook account, or the Graph "me" of a token.
     *
     * @throws FacebookAuthorizationException when the backend refuses (HTTP 4xx)
     * @throws IOException when it cannot be reached or answers badly
     */
    public static JSONObject fetch(String path) throws IOException {
        String backend = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
        if (!backend.contains("://")) {
            backend = "http://" + backend;
        }
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend + path).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            int status = connection.getResponseCode();
            if (status >= 400 && status < 500) {
                throw new FacebookAuthorizationException("the backend refused the Facebook account: HTTP " + status);
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Facebook account: HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException("Facebook account: not JSON", e);
            }
        } finally {
            connection.disconnect();
        }
    }
}
