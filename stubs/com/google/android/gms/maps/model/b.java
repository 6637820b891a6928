// Stand-in for Google Maps' BitmapDescriptorFactory (short name b).
package com.google.android.gms.maps.model;

public final class b {

    private b() {
    }

    /** The default marker in the given hue (0 to 360). */
    public static BitmapDescriptor a(float hue) {
        return new BitmapDescriptor(hue);
    }
}
