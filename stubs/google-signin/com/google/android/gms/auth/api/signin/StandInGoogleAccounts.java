// Part of the Google Sign-In stand-in (play-services-auth is not rebuilt here): where the local
// Google account comes from and where the signed-in one is kept.
// - The account is the one the stand-in backend knows:
//   GET <backend>/standin/google/account -> {"email","name","idToken"}, where <backend> is the
//   system property "standin.backend" (default http://127.0.0.1:8765).
// - The signed-in account is kept in the app's SharedPreferences "standin.google.signin".
// - GoogleSignInAccount (real, from play-services-base) has no public factory that carries an id
//   token (createDefault/fromAccount/fromAccountAndScopes carry none; the others are
//   obfuscated), so account() calls its package-private constructor from this same package.
//   Its parameter order, checked against the getters of this play-services-base version, is
//   (versionCode 3, id, idToken, email, displayName, photoUrl, serverAuthCode,
//    expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

final class StandInGoogleAccounts {

    static final String BACKEND_PROPERTY = "standin.backend";
    private static final String DEFAULT_BACKEND = "http://127.0.0.1:8765";
    private static final String PREFS = "standin.google.signin";
    private static final int ACCOUNT_VERSION_CODE = 3;
    /** Lifetime of an id token, as Google gives it: one hour. */
    static final long TOKEN_LIFETIME_SECS = 3600;

    private StandInGoogleAccounts() {
    }

    static GoogleSignInAccount account(String email, String name, String idToken, long expirationTimeSecs) {
        String displayName = name == null ? "" : name.trim();
        int space = displayName.indexOf(' ');
        String givenName = space < 0 ? displayName : displayName.substring(0, space);
        String familyName = space < 0 ? null : displayName.substring(space + 1).trim();
        String identifier = email != null ? email : displayName;
        return new GoogleSignInAccount(ACCOUNT_VERSION_CODE, null, idToken, email,
                displayName.isEmpty() ? null : displayName, null, null, expirationTimeSecs,
                identifier, new ArrayList<Scope>(), givenName.isEmpty() ? null : givenName, familyName);
    }

    /** The local Google account the backend knows: {"email","name","idToken"}. */
    static JSONObject fetchAccount() throws IOException {
        String backend = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
        if (!backend.contains("://")) {
            backend = "http://" + backend;
        }
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend + "/standin/google/account").openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Google account: HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException("Google account: not JSON", e);
            }
        } finally {
            connection.disconnect();
        }
    }

    static void saveSignedIn(Context context, String email, String name, String idToken, long expirationTimeSecs) {
        prefs(context).edit()
                .putBoolean("signedIn", true)
                .putString("email", email)
                .putString("name", name)
                .putString("idToken", idToken)
                .putLong("expirationTimeSecs", expirationTimeSecs)
                .apply();
    }

    static GoogleSignInAccount loadSignedIn(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean("signedIn", false)) {
            return null;
        }
        return account(prefs.getString("email", null), prefs.getString("name", null),
                prefs.getString("idToken", null), prefs.getLong("expirationTimeSecs", 0));
    }

    static void clearSignedIn(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
