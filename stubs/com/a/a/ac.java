// Stand-in for Volley's VolleyError (short name ac): why a request failed.
package com.a.a;

public class ac extends Exception {

    public ac(String message) {
        super(message);
    }

    public ac(String message, Throwable cause) {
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
