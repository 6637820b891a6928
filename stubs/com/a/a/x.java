// Stand-in for Volley's Response.Listener (short name x): receives a request's result on the main thread.
package com.a.a;

public interface x {

    /** Called on the main thread with the parsed reply (a String or a Bitmap). */
    void a(Object response);
}
