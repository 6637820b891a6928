// Stand-in for Google Maps' BitmapDescriptor: here a default marker of a given hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
