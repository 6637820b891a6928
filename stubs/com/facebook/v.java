// Stand-in for the Facebook SDK's FacebookException (short name v).
package com.facebook;

public class v extends RuntimeException {

    public v(String message) {
        super(message);
    }

    public v(String message, Throwable cause) {
        super(message, cause);
    }
}
