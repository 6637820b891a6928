// Stand-in for Google Play services' GoogleApiClient.Builder (short name o).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class o {

    private final Context context;
    private final List<q> callbacks = new ArrayList<>();
    private final List<r> failureListeners = new ArrayList<>();
    private final Map<Api, Object> apis = new LinkedHashMap<>();
    private Activity managingActivity;

    public o(Context context) {
        this.context = context;
    }

    /** Auto-manage: keeps the activity and its failure listener. */
    public o a(Activity activity, r listener) {
        managingActivity = activity;
        failureListeners.add(listener);
        return this;
    }

    public o a(q callback) {
        callbacks.add(callback);
        return this;
    }

    public o a(r listener) {
        failureListeners.add(listener);
        return this;
    }

    public o a(Api api) {
        apis.put(api, null);
        return this;
    }

    public o a(Api api, Object options) {
        apis.put(api, options);
        return this;
    }

    /** Builds the client. */
    public n b() {
        return new n(context, callbacks, failureListeners, apis, managingActivity);
    }
}
