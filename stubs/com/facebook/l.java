// Stand-in for the Facebook SDK's CallbackManager, under the name the code calls: it holds the
// login callback that LoginManager registered last.
package com.facebook;

import com.facebook.login.LoginResult;

public class l {
    public FacebookCallback<LoginResult> loginCallback;

    /** onActivityResult: the stand-in's login answers without a screen, so there is nothing to hand on. */
    public boolean a(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }
}
