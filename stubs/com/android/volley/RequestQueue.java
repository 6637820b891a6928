// Stand-in for Volley's RequestQueue: runs each request on a few background threads and delivers
// its outcome on the main thread.
package com.android.volley;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "volley-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    /** Adds the request: it runs in the background, its listeners are called on the main thread. */
    public Request add(Request request) {
        executor.execute(request::perform);
        return request;
    }
}
