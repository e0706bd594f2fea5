// Stand-in for Facebook's com.facebook.FacebookCallback (facebook-core, not rebuilt here): the
// outcome of a Facebook operation, called on the main thread.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
