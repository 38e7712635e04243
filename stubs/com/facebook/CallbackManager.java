// Stand-in for the Facebook SDK's CallbackManager: it holds the login callback that LoginManager
// registered last.
package com.facebook;

import com.facebook.login.LoginResult;

public class CallbackManager {
    public FacebookCallback<LoginResult> loginCallback;

    /** The stand-in's login answers without a screen, so there is nothing to hand on. */
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
