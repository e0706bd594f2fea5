// Stand-in for Facebook's com.facebook.AccessToken (facebook-core, not rebuilt here): the token of
// the signed-in Facebook user, issued by the stand-in backend. The current one is kept in memory
// from a successful LoginManager log-in until LoginManager.logOut().
package com.facebook;

public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
