// Stand-in for Volley's Volley factory: one request queue per app, made on first use.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    private static RequestQueue queue;

    /** The app's queue. */
    public static synchronized RequestQueue newRequestQueue(Context context) {
        if (queue == null) {
            queue = new RequestQueue();
        }
        return queue;
    }
}
