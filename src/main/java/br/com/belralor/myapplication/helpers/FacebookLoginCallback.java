package br.com.belralor.myapplication.helpers;

import com.facebook.AccessToken;
import com.facebook.login.ag;
import com.facebook.t;
import com.facebook.v;

import br.com.belralor.myapplication.models.UserSession;

class FacebookLoginCallback implements t {
    final FacebookAuth auth;

    FacebookLoginCallback(FacebookAuth facebookAuth) {
        this.auth = facebookAuth;
    }

    @Override
    public void a() {
        auth.loggedIn = false;
    }

    /**
     * Sets UserSession.token, the value that FacebookAuth sends as the token param.
     */
    public void onSuccess(ag loginResult) {

        UserSession.token = AccessToken.a().b();
        auth.loggedIn = true;

    }

    @Override
    public void a(v exception) {
        auth.loggedIn = false;
    }

    /**
     * Casts to ag, so any other result type throws ClassCastException.
     */
    @Override
    public void a(Object result) {
        onSuccess((ag) result);
    }
}
