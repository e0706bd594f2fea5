// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignInClient
// (play-services-auth is not rebuilt here): the intent of the sign-in screen for the requested
// options, and sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Opens GoogleSignInStandInActivity; the account comes back with only what was requested. */
    public Intent getSignInIntent() {
        boolean emailRequested = false;
        for (Scope scope : options.getScopes()) {
            if ("email".equals(scope.getScopeUri())) {
                emailRequested = true;
            }
        }
        return new Intent(activity, GoogleSignInStandInActivity.class)
                .putExtra(GoogleSignInStandInActivity.EXTRA_REQUEST_ID_TOKEN, options.isIdTokenRequested())
                .putExtra(GoogleSignInStandInActivity.EXTRA_REQUEST_EMAIL, emailRequested);
    }

    /** Forgets the signed-in account; the Task is already complete. */
    public Task<Void> signOut() {
        StandInGoogleAccounts.clearSignedIn(activity);
        return Tasks.forResult(null);
    }
}
