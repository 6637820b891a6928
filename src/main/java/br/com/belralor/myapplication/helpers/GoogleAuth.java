package br.com.belralor.myapplication.helpers;

import android.util.Log;

import br.com.belralor.myapplication.models.HttpRequest;
import br.com.belralor.myapplication.models.UserSession;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class GoogleAuth {
    public HttpRequest handleSignIn(GoogleSignInResult result) {
        Log.e("teste", "handleSignInResult:" + result.isSuccess());


        // UserSession.token is set before the request is built, so the token param carries this new
        // value.
        UserSession.token = result.getSignInAccount().getIdToken();
        HttpRequest googleRequest = new HttpRequest();
        googleRequest.addParam("a", "google");
        googleRequest.setUrl("https://fuelapp.example/Posto/src/Auth.php");
        googleRequest.addParam("token", UserSession.token);
        return googleRequest;
    }
}
