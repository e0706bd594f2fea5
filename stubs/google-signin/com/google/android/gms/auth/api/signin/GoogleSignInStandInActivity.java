// Part of the Google Sign-In stand-in (play-services-auth is not rebuilt here): the sign-in
// screen that GoogleSignInClient.getSignInIntent() opens (declare it in the app's manifest).
// It shows nothing: on a worker thread it reads the local account from the stand-in backend
// (GET <standin.backend>/standin/google/account -> {"email","name","idToken"}), keeps it as the
// signed-in account and finishes with RESULT_OK and the account in the result data (the id
// token and e-mail only when the options requested them). When the backend cannot be reached it
// finishes with RESULT_CANCELED and a NETWORK_ERROR status in the data.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;

import org.json.JSONObject;

import java.io.IOException;

public class GoogleSignInStandInActivity extends Activity {

    static final String EXTRA_REQUEST_ID_TOKEN = "standin.google.requestIdToken";
    static final String EXTRA_REQUEST_EMAIL = "standin.google.requestEmail";
    static final String EXTRA_SIGNED_IN = "standin.google.signedIn";
    static final String EXTRA_EMAIL = "standin.google.email";
    static final String EXTRA_NAME = "standin.google.name";
    static final String EXTRA_ID_TOKEN = "standin.google.idToken";
    static final String EXTRA_EXPIRATION = "standin.google.expirationTimeSecs";
    static final String EXTRA_ERROR_CODE = "standin.google.errorCode";
    static final String EXTRA_ERROR_MESSAGE = "standin.google.errorMessage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean idTokenRequested = getIntent().getBooleanExtra(EXTRA_REQUEST_ID_TOKEN, false);
        final boolean emailRequested = getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false);
        Thread thread = new Thread(() -> {
            JSONObject account = null;
            String error = null;
            try {
                account = StandInGoogleAccounts.fetchAccount();
            } catch (IOException e) {
                error = e.getMessage();
            }
            final JSONObject result = account;
            final String failure = error;
            runOnUiThread(() -> finishSignIn(result, failure, idTokenRequested, emailRequested));
        }, "standin-google-signin");
        thread.setDaemon(true);
        thread.start();
    }

    private void finishSignIn(JSONObject account, String error, boolean idTokenRequested, boolean emailRequested) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (account == null) {
            setResult(RESULT_CANCELED, new Intent()
                    .putExtra(EXTRA_ERROR_CODE, CommonStatusCodes.NETWORK_ERROR)
                    .putExtra(EXTRA_ERROR_MESSAGE, error));
            finish();
            return;
        }
        String email = emailRequested ? emptyToNull(account.optString("email")) : null;
        String name = emptyToNull(account.optString("name"));
        String idToken = idTokenRequested ? emptyToNull(account.optString("idToken")) : null;
        long expiration = System.currentTimeMillis() / 1000 + StandInGoogleAccounts.TOKEN_LIFETIME_SECS;
        StandInGoogleAccounts.saveSignedIn(this, email, name, idToken, expiration);
        setResult(RESULT_OK, new Intent()
                .putExtra(EXTRA_SIGNED_IN, true)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_ID_TOKEN, idToken)
                .putExtra(EXTRA_EXPIRATION, expiration));
        finish();
    }

    private static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
