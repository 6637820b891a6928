// Stand-in for Google Play services' LocationSettingsResult (a Result).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Result;

public class LocationSettingsResult implements Result {

    private final Status status;
    private final LocationSettingsStates states;

    public LocationSettingsResult(Status status, LocationSettingsStates states) {
        this.status = status;
        this.states = states;
    }

    /** The status. */
    public Status getStatus() {
        return status;
    }

    /** The states. */
    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
