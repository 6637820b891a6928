// Stand-in for Google Play services' SettingsApi (LocationServices' field SettingsApi): the settings are
// satisfied (status 0) when the platform's GPS provider is enabled, else resolution is required (6).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;

public class SettingsApi {

    /** Checks the settings; the pending result delivers a LocationSettingsResult. */
    public PendingResult checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Status status = new Status(gps ? 0 : 6);
        return new PendingResult(new LocationSettingsResult(status, new LocationSettingsStates(gps, network)));
    }
}
