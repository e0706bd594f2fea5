// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignIn
// (play-services-auth is not rebuilt here; GoogleSignInAccount and GoogleSignInOptions are the
// real classes of play-services-base). The flow is the SDK's: the app starts
// GoogleSignInClient.getSignInIntent() for a result; the sign-in screen
// (GoogleSignInStandInActivity) signs in the local account of the stand-in backend and returns
// it; getSignedInAccountFromIntent(result data) gives the account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account signed in through the sign-in screen and not signed out since, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return StandInGoogleAccounts.loadSignedIn(context);
    }

    /**
     * The account in the sign-in screen's result data, as a completed Task. No data (the screen
     * was left) fails with CANCELED; a failed sign-in with the status the screen returned.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "sign-in cancelled")));
        }
        if (data.hasExtra(GoogleSignInStandInActivity.EXTRA_ERROR_CODE)) {
            return Tasks.forException(new ApiException(new Status(
                    data.getIntExtra(GoogleSignInStandInActivity.EXTRA_ERROR_CODE, CommonStatusCodes.INTERNAL_ERROR),
                    data.getStringExtra(GoogleSignInStandInActivity.EXTRA_ERROR_MESSAGE))));
        }
        if (!data.getBooleanExtra(GoogleSignInStandInActivity.EXTRA_SIGNED_IN, false)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "no sign-in result")));
        }
        return Tasks.forResult(StandInGoogleAccounts.account(
                data.getStringExtra(GoogleSignInStandInActivity.EXTRA_EMAIL),
                data.getStringExtra(GoogleSignInStandInActivity.EXTRA_NAME),
                data.getStringExtra(GoogleSignInStandInActivity.EXTRA_ID_TOKEN),
                data.getLongExtra(GoogleSignInStandInActivity.EXTRA_EXPIRATION, 0)));
    }
}
