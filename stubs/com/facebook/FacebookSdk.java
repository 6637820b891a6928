// Stand-in for the Facebook SDK's FacebookSdk: initialisation keeps the app context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context appContext;

    /** Initialises the SDK with the application context. */
    public static synchronized void sdkInitialize(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The context given to sdkInitialize, or null before it. */
    public static synchronized Context getContext() {
        return appContext;
    }
}
