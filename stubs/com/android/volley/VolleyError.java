// Stand-in for Volley's VolleyError: why a request failed.
package com.android.volley;

/**
 * Unlike Volley's, toString here also appends the cause.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public String toString() {
        String text = getClass().getName() + ": " + getMessage();
        if (getCause() != null) {
            text += " (caused by " + getCause() + ")";
        }
        return text;
    }
}
