// Stand-in for Volley's Response.ErrorListener (short name w): receives a failed request's error
// on the main thread.
package com.a.a;

public interface w {

    /** Called on the main thread when the request failed. */
    void a(ac error);
}
