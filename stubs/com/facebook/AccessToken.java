// Stand-in for the Facebook SDK's AccessToken: the signed-in user's token; the current one is set
// by the CallbackManager from a login result and cleared by LoginManager.logOut().
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The current token, or null when nobody is signed in. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Makes the token the current one (null signs out). */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    /** The token's string. */
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "AccessToken{" + token + "}";
    }
}
