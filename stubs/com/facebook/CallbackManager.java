// Stand-in for the Facebook SDK's CallbackManager: turns the login's activity result
// into a call on the registered callback. No sign-in service is rebuilt: the result Intent of the
// login (request code 64206) carries the access token in the extra EXTRA_ACCESS_TOKEN.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

    /** Makes CallbackManagers. */
    public static class Factory {

        /** A new CallbackManager. */
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** The request code the login is started under. */
    public static final int REQUEST_CODE = 64206;

    /** Extra of the login's result Intent holding the access token string. */
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private FacebookCallback callback;

    /** Registers the login callback (called by LoginManager.registerCallback). */
    public void register(FacebookCallback loginCallback) {
        this.callback = loginCallback;
    }

    /**
     * Handles an activity result; returns true when it was the login's. RESULT_OK with a token makes
     * it the current token and reports success with a LoginResult; RESULT_CANCELED reports a cancel; any other
     * outcome reports a FacebookException.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null && !token.isEmpty()) {
            AccessToken accessToken = new AccessToken(token);
            AccessToken.setCurrentAccessToken(accessToken);
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (callback != null) {
            String why = resultCode == Activity.RESULT_OK
                    ? "The login result holds no access token"
                    : "The login ended with result code " + resultCode;
            callback.onError(new FacebookException(why));
        }
        return true;
    }
}
