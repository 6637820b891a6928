// Stand-in for Google Sign-In's GoogleSignInApi (Auth's field GoogleSignInApi). No sign-in service is rebuilt:
// the sign-in Intent names ACTION_SIGN_IN, and the result Intent a sign-in brings back carries the
// id token in the extra EXTRA_ID_TOKEN.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;

public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    /** Extra of the result Intent: the signed-in user's id token. */
    public static final String EXTRA_ID_TOKEN = "idToken";
    /** Extra of the sign-in Intent: the server client id of the options, when there is one. */
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    /** Extra of the sign-in Intent: true when the email is asked for. */
    public static final String EXTRA_REQUEST_EMAIL = "requestEmail";

    private WeakReference<GoogleApiClient> signingIn = new WeakReference<>(null);

    /** The sign-in Intent, for the options the client was built with. */
    public Intent getSignInIntent(GoogleApiClient client) {
        signingIn = new WeakReference<>(client);
        Intent intent = new Intent(ACTION_SIGN_IN);
        Object options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        if (options instanceof GoogleSignInOptions) {
            GoogleSignInOptions signIn = (GoogleSignInOptions) options;
            intent.putExtra(EXTRA_SERVER_CLIENT_ID, signIn.getServerClientId());
            intent.putExtra(EXTRA_REQUEST_EMAIL, signIn.isEmailRequested());
        }
        return intent;
    }

    /** The result carried by a sign-in's result Intent; success when the id token is there. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
        GoogleSignInAccount account = token == null ? null : new GoogleSignInAccount(token);
        GoogleApiClient client = signingIn.get();
        if (client != null && account != null) {
            client.setAccount(account);
        }
        return new GoogleSignInResult(account);
    }
}
