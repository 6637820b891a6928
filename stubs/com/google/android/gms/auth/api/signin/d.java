// Stand-in for Google Sign-In's GoogleSignInOptions.Builder (short name d).
package com.google.android.gms.auth.api.signin;

public class d {

    private String serverClientId;
    private boolean emailRequested;

    public d(GoogleSignInOptions options) {
        serverClientId = options.getServerClientId();
        emailRequested = options.isEmailRequested();
    }

    /** Asks for an id token for this server client id. */
    public d a(String serverClientId) {
        this.serverClientId = serverClientId;
        return this;
    }

    /** Asks for the email. */
    public d b() {
        emailRequested = true;
        return this;
    }

    /** Builds the options. */
    public GoogleSignInOptions d() {
        return new GoogleSignInOptions(serverClientId, emailRequested);
    }
}
