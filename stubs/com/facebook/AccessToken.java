// Stand-in for the Facebook SDK's AccessToken: the signed-in user's token; the current one is set
// by o (CallbackManager) from a login result and cleared by z.b() (log out).
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The current token, or null when nobody is signed in. */
    public static synchronized AccessToken a() {
        return current;
    }

    /** Makes the token the current one (null signs out). */
    public static synchronized void setCurrent(AccessToken accessToken) {
        current = accessToken;
    }

    /** The token's string. */
    public String b() {
        return token;
    }

    @Override
    public String toString() {
        return "AccessToken{" + token + "}";
    }
}
