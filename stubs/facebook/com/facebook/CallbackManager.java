// Stand-in for Facebook's com.facebook.CallbackManager (facebook-core, not rebuilt here): the
// object a FacebookCallback is registered with (LoginManager.registerCallback). The stand-in
// log-in opens no screen, so no activity result is ever meant for it: onActivityResult handles
// nothing and returns false, and LoginManager calls the registered callback itself.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
