package br.com.belralor.myapplication.helpers;

import android.content.Intent;

import br.com.belralor.myapplication.models.HttpRequest;
import br.com.belralor.myapplication.models.UserSession;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

public class FacebookAuth {

    boolean loggedIn = false;
    private CallbackManager callbackManager;

    /**
     * callbackManager is set only by loginWithFacebook, so calling this first throws
     * NullPointerException. The token param uses UserSession.token as it is at call time.
     */
    public HttpRequest handleActivityResult(int requestCode, int resultCode, Intent data) {

        callbackManager.onActivityResult(requestCode, resultCode, data);
        HttpRequest facebookRequest = new HttpRequest();
        facebookRequest.addParam("a", "facebook");
        facebookRequest.setUrl("https://fuelapp.example/Posto/src/Auth.php");
        facebookRequest.addParam("token", UserSession.token);
        return facebookRequest;
    }

    /**
     * Returns loggedIn as it is now; FacebookLoginCallback changes it only when invoked.
     */
    public boolean loginWithFacebook() {
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        return this.loggedIn;
    }

}
