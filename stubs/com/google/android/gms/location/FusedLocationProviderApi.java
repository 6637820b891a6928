// Stand-in for Google Play services' FusedLocationProviderApi (LocationServices' field FusedLocationApi), handing
// on to the platform LocationManager of the client's context.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The last known location: GPS, else network; null when neither has one. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location location = lastKnown(manager, LocationManager.GPS_PROVIDER);
        return location != null ? location : lastKnown(manager, LocationManager.NETWORK_PROVIDER);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Requests GPS updates at the request's interval, delivered to the listener on the main looper. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        android.location.LocationListener platform = client.getLocationListeners().get(listener);
        if (platform == null) {
            platform = location -> listener.onLocationChanged(location);
            client.getLocationListeners().put(listener, platform);
        }
        manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f,
                platform, Looper.getMainLooper());
    }

    /** Removes the listener's updates. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platform = client.getLocationListeners().remove(listener);
        if (platform != null) {
            manager(client).removeUpdates(platform);
        }
    }
}
