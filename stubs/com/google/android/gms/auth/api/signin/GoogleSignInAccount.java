// Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in user, known by its id token.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;

    public GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** The id token. */
    public String getIdToken() {
        return idToken;
    }
}
