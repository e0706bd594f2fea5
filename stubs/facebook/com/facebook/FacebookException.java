// Stand-in for Facebook's com.facebook.FacebookException (facebook-core, not rebuilt here): a
// failed Facebook operation.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }
}
