// Stand-in for Volley's RequestQueue (short name q): one queue per app; runs each request on a
// few background threads and delivers its outcome on the main thread.
package com.a.a.a;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class q {

    private static q queue;

    final Context context;
    private final ExecutorService executor;

    private q(Context context) {
        this.context = context;
        this.executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "volley-stand-in");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The app's queue, made on first use. */
    public static synchronized q a(Context context) {
        if (queue == null) {
            Context app = context == null ? null : context.getApplicationContext();
            queue = new q(app != null ? app : context);
        }
        return queue;
    }

    /** Adds the request: it runs in the background, its listeners are called on the main thread. */
    public BaseRequest a(BaseRequest request) {
        executor.execute(request::perform);
        return request;
    }

    /** Same as BaseRequest.serverUrl: where a URL is really sent. */
    public static String serverUrl(String url) {
        return BaseRequest.serverUrl(url);
    }
}
