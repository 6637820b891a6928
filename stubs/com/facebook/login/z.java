// Stand-in for the Facebook SDK's LoginManager (short name z): registers the login callback and
// logs out.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.o;
import com.facebook.t;

public class z {

    private static z instance;

    /** The single LoginManager. */
    public static synchronized z a() {
        if (instance == null) {
            instance = new z();
        }
        return instance;
    }

    /** Registers the callback with the CallbackManager that gets the login's activity result. */
    public void a(o callbackManager, t callback) {
        callbackManager.register(callback);
    }

    /** Logs out: no current token. */
    public void b() {
        AccessToken.setCurrent(null);
    }
}
