// Stand-in for Google Play services' LocationListener (short name g).
package com.google.android.gms.location;

import android.location.Location;

public interface g {

    /** A new location. */
    void a(Location location);
}
