// Stand-in for Google Maps' OnMapReadyCallback (short name g).
package com.google.android.gms.maps;

public interface g {

    /** The map is ready. */
    void a(c map);
}
