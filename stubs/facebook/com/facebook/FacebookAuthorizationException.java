// Stand-in for Facebook's com.facebook.FacebookAuthorizationException (facebook-core, not rebuilt
// here): the account or its token was refused.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
