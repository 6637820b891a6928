// Stand-in for Google Sign-In's GoogleSignInResult (short name e).
package com.google.android.gms.auth.api.signin;

public class e {

    private final GoogleSignInAccount account;

    public e(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Success: an account came back. */
    public boolean c() {
        return account != null;
    }

    /** The account, or null. */
    public GoogleSignInAccount a() {
        return account;
    }
}
