// Stand-in for Google Play services' LocationServices (short name i).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class i {

    /** The location Api. */
    public static final Api a = new Api("LocationServices.API");

    /** The fused location calls. */
    public static final FusedLocationProviderApi b = new FusedLocationProviderApi();

    /** The location settings calls. */
    public static final SettingsApi d = new SettingsApi();

    private i() {
    }
}
