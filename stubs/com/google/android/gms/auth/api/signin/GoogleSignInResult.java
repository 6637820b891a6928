// Stand-in for Google Sign-In's GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Success: an account came back. */
    public boolean isSuccess() {
        return account != null;
    }

    /** The account, or null. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
