// Stand-in for Google Maps' CameraUpdate: a new target and, when given, a new zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    /** The zoom, or null to keep the current one. */
    public Float getZoom() {
        return zoom;
    }
}
