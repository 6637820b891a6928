// Stand-in for Google Play services' LocationSettingsRequest.Builder (short name m).
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class m {

    private final List<LocationRequest> requests = new ArrayList<>();
    private boolean alwaysShow;

    public m a(LocationRequest request) {
        requests.add(request);
        return this;
    }

    /** Always show the dialog. */
    public m a(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    /** Builds the request. */
    public LocationSettingsRequest a() {
        return new LocationSettingsRequest(requests, alwaysShow);
    }
}
