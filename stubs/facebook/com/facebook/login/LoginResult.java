// Stand-in for Facebook's com.facebook.login.LoginResult (facebook-common, not rebuilt here): the
// outcome of a successful log-in.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
