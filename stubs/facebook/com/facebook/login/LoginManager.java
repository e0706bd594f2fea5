// Stand-in for Facebook's com.facebook.login.LoginManager (facebook-common, not rebuilt here).
// Facebook Login is not rebuilt: logInWithReadPermissions signs in the local account that the
// stand-in backend knows (GET <standin.backend>/standin/facebook/account, see
// com.facebook.StandInBackend) on a worker thread, without a screen, and then, on the main
// thread, makes its token the current AccessToken and calls the registered FacebookCallback:
// onSuccess(LoginResult), or onError (FacebookAuthorizationException when the backend refuses,
// FacebookException when it cannot be reached or the account has no token).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.StandInBackend;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private volatile FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The log-in outcome goes to the callback registered last. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Thread thread = new Thread(() -> {
            AccessToken token = null;
            FacebookException error = null;
            try {
                JSONObject account = StandInBackend.fetch("/standin/facebook/account");
                String value = account.optString("token");
                if (value.isEmpty()) {
                    error = new FacebookException("the Facebook account has no token");
                } else {
                    token = new AccessToken(value);
                }
            } catch (FacebookException e) {
                error = e;
            } catch (IOException e) {
                error = new FacebookException("Facebook log-in failed: " + e.getMessage(), e);
            }
            final AccessToken result = token;
            final FacebookException failure = error;
            new Handler(Looper.getMainLooper()).post(() -> finish(result, failure));
        }, "standin-facebook-login");
        thread.setDaemon(true);
        thread.start();
    }

    private void finish(AccessToken token, FacebookException error) {
        if (token != null) {
            AccessToken.setCurrentAccessToken(token);
        }
        FacebookCallback<LoginResult> current = callback;
        if (current == null) {
            return;
        }
        if (token != null) {
            current.onSuccess(new LoginResult(token));
        } else {
            current.onError(error);
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
