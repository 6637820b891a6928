// Stand-in for Google Maps' OnMapReadyCallback.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    /** The map is ready. */
    void onMapReady(GoogleMap map);
}
