// Stand-in for the Facebook SDK's LoginResult (short name ag): holds the new access token.
package com.facebook.login;

import com.facebook.AccessToken;

public class ag {

    private final AccessToken accessToken;

    public ag(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
