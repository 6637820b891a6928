// Stand-in for the Facebook SDK's CallbackManager.Factory (short name p).
package com.facebook;

public class p {

    /** A new CallbackManager. */
    public static o a() {
        return new o();
    }
}
