// Stand-in for Google Play services' LocationServices.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    /** The location Api. */
    public static final Api API = new Api("LocationServices.API");

    /** The fused location calls. */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    /** The location settings calls. */
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }
}
