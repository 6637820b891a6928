// Stand-in for Volley's Response: the listeners that receive a request's outcome on the main thread.
package com.android.volley;

public class Response {

    /** Receives a request's result. */
    public interface Listener {

        /** Called on the main thread with the parsed reply (a String or a Bitmap). */
        void onResponse(Object response);
    }

    /** Receives a failed request's error. */
    public interface ErrorListener {

        /** Called on the main thread when the request failed. */
        void onErrorResponse(VolleyError error);
    }
}
