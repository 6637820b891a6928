// Stand-in for Google Play services' ResultCallback (short name x).
package com.google.android.gms.common.api;

public interface x {

    /** The result arrived. */
    void a(w result);
}
