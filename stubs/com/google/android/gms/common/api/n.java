// Stand-in for Google Play services' GoogleApiClient (short name n). Connecting succeeds at once;
// the connection callbacks run on the main looper. Location updates requested through it are
// removed when it disconnects.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class n {

    private final Context context;
    private final List<q> callbacks;
    private final List<r> failureListeners;
    private final Map<Api, Object> apis;
    private final Activity managingActivity;
    private final Map<com.google.android.gms.location.g, LocationListener> locationListeners = new HashMap<>();
    private boolean connected;
    private GoogleSignInAccount account;

    n(Context context, List<q> callbacks, List<r> failureListeners, Map<Api, Object> apis,
      Activity managingActivity) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
        this.failureListeners = new ArrayList<>(failureListeners);
        this.apis = new LinkedHashMap<>(apis);
        this.managingActivity = managingActivity;
    }

    /** Connect: marks connected, then each connection callback is called on the main looper. */
    public void e() {
        if (connected) {
            return;
        }
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                for (q callback : new ArrayList<>(callbacks)) {
                    callback.a(null);
                }
            }
        });
    }

    /** Disconnect: also removes the location updates requested through this client. */
    public void g() {
        connected = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : locationListeners.values()) {
            manager.removeUpdates(listener);
        }
        locationListeners.clear();
    }

    /** Clears the default (signed-in) account. */
    public void h() {
        account = null;
    }

    /** Is connected. */
    public boolean i() {
        return connected;
    }

    public Context getContext() {
        return context;
    }

    public Object getApiOptions(Api api) {
        return apis.get(api);
    }

    public void setAccount(GoogleSignInAccount account) {
        this.account = account;
    }

    /** The platform listeners behind the location listeners registered through this client. */
    public Map<com.google.android.gms.location.g, LocationListener> getLocationListeners() {
        return locationListeners;
    }
}
