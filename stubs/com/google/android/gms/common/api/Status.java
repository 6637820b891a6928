// Stand-in for Google Play services' Status: a status code (0 success, 6 resolution required)
// whose resolution opens the platform's location settings screen.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public class Status {

    private final int code;

    public Status(int code) {
        this.code = code;
    }

    /** The status code. */
    public int getStatusCode() {
        return code;
    }

    /** Starts the resolution (the location settings screen) for a result. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + code + "}";
    }
}
