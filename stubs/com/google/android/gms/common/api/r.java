// Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener (short name r).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {

    /** The connection failed. */
    void a(ConnectionResult result);
}
