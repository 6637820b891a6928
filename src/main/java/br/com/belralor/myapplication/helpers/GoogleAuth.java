package br.com.belralor.myapplication.helpers;

import android.util.Log;

import br.com.belralor.myapplication.models.HttpRequest;
import br.com.belralor.myapplication.models.UserSession;

public class GoogleAuth {
    public HttpRequest handleSignIn(com.google.android.gms.auth.api.signin.e result) {
        Log.e("teste", "handleSignInResult:" + result.c());


        // UserSession.token is set before the request is built, so the token param carries this new
        // value.
        UserSession.token = result.a().b();
        HttpRequest googleRequest = new HttpRequest();
        googleRequest.addParam("a", "google");
        googleRequest.setUrl("https://fuelapp.example/Posto/src/Auth.php");
        googleRequest.addParam("token", UserSession.token);
        return googleRequest;
    }
}
