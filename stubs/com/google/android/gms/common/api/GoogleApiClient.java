// Stand-in for Google Play services' GoogleApiClient. Connecting succeeds at once;
// the connection callbacks run on the main looper. Location updates requested through it are
// removed when it disconnects.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleApiClient {

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    /**
     * Never called here, since connecting cannot fail; the library's client reports failed
     * connections to these listeners.
     */
    private final List<OnConnectionFailedListener> failureListeners;
    private final Map<Api, Object> apis;
    private final Activity managingActivity;
    private final Map<com.google.android.gms.location.LocationListener, LocationListener> locationListeners = new HashMap<>();
    private boolean connected;
    private GoogleSignInAccount account;

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failureListeners, Map<Api, Object> apis,
      Activity managingActivity) {
        this.context = context;
        this.callbacks = new ArrayList<>(callbacks);
        this.failureListeners = new ArrayList<>(failureListeners);
        this.apis = new LinkedHashMap<>(apis);
        this.managingActivity = managingActivity;
    }

    /** Connect: marks connected, then each connection callback is called on the main looper. */
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connected) {
                for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                    callback.onConnected(null);
                }
            }
        });
    }

    /** Disconnect: also removes the location updates requested through this client. */
    public void disconnect() {
        connected = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : locationListeners.values()) {
            manager.removeUpdates(listener);
        }
        locationListeners.clear();
    }

    /** Clears the default (signed-in) account. */
    public void clearDefaultAccountAndReconnect() {
        // Only drops the account; the library's method also reconnects the client and returns a
        // PendingResult.
        account = null;
    }

    /** Is connected. */
    public boolean isConnected() {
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
    public Map<com.google.android.gms.location.LocationListener, LocationListener> getLocationListeners() {
        return locationListeners;
    }

    public static class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failureListeners = new ArrayList<>();
        private final Map<Api, Object> apis = new LinkedHashMap<>();
        private Activity managingActivity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Auto-manage: keeps the activity and its failure listener. */
        public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener) {
            // Only stores the activity; the library also connects and disconnects the client as
            // that activity starts and stops.
            managingActivity = activity;
            failureListeners.add(listener);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failureListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            apis.put(api, null);
            return this;
        }

        public Builder addApi(Api api, Object options) {
            apis.put(api, options);
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks, failureListeners, apis, managingActivity);
        }
    }

    public interface ConnectionCallbacks {

        /** Connected. */
        void onConnected(Bundle connectionHint);

        /** Connection suspended. */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        /** The connection failed. */
        void onConnectionFailed(ConnectionResult result);
    }
}
