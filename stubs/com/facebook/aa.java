// Stand-in for the Facebook SDK's FacebookSdk (short name aa): initialisation keeps the app context.
package com.facebook;

import android.content.Context;

public class aa {

    private static Context appContext;

    /** Initialises the SDK with the application context. */
    public static synchronized void a(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The context given to a(Context), or null before it. */
    public static synchronized Context getContext() {
        return appContext;
    }
}
