// Stand-in for Google Maps' OnMapClickListener (short name e).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface e {

    /** The map was tapped at the point. */
    void a(LatLng point);
}
