// Stand-in for the Facebook SDK's LoginManager: registers the login callback and
// logs out.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public class LoginManager {

    private static LoginManager instance;

    /** The single LoginManager. */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Registers the callback with the CallbackManager that gets the login's activity result. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback callback) {
        callbackManager.register(callback);
    }

    /** Logs out: no current token. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
