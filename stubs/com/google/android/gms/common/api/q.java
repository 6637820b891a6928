// Stand-in for Google Play services' GoogleApiClient.ConnectionCallbacks (short name q).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {

    /** Connected. */
    void a(Bundle connectionHint);

    /** Connection suspended. */
    void b(int cause);
}
