// Stand-in for Google Play services' PendingResult: hands its result to a callback on the main
// thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult {

    private final Result result;

    public PendingResult(Result result) {
        this.result = result;
    }

    /** Sets the callback; it is called on the main looper with the result. */
    public void setResultCallback(final ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
