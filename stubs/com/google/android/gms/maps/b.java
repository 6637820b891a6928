// Stand-in for Google Maps' CameraUpdateFactory (short name b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {

    private b() {
    }

    /** Moves the camera to the point. */
    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target, null);
    }

    /** Moves the camera to the point at the zoom. */
    public static CameraUpdate a(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
