package br.com.belralor.myapplication.helpers;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import br.com.belralor.myapplication.models.UserSession;

class FacebookLoginCallback implements FacebookCallback {
    final FacebookAuth auth;

    FacebookLoginCallback(FacebookAuth facebookAuth) {
        this.auth = facebookAuth;
    }

    @Override
    public void onCancel() {
        auth.loggedIn = false;
    }

    /**
     * Sets UserSession.token, the value that FacebookAuth sends as the token param.
     */
    public void onSuccess(LoginResult loginResult) {

        UserSession.token = AccessToken.getCurrentAccessToken().getToken();
        auth.loggedIn = true;

    }

    @Override
    public void onError(FacebookException exception) {
        auth.loggedIn = false;
    }

    /**
     * Casts to LoginResult, so any other result type throws ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        onSuccess((LoginResult) result);
    }
}
