/*
 * Answers a location-settings check for MainActivity: when the result says the user can fix the
 * settings, it opens the system resolution dialog, whose outcome returns to the activity with
 * request code 1000; every other result is ignored.
 */
package br.com.belralor.myapplication.activities;

import android.content.IntentSender;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;

class LocationSettingsResultCallback implements ResultCallback {
    final MainActivity activity;

    LocationSettingsResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result result) {
        // The generic callback casts each result to LocationSettingsResult, so this callback may
        // only be given location-settings requests.
        onResult((LocationSettingsResult) result);
    }

    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        locationSettingsResult.getLocationSettingsStates();
        switch (status.getStatusCode()) {
            // Status code 6 is the resolution-required code.
            case 6:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog.
                    status.startResolutionForResult(activity, 1000);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            default:
                break;
        }
    }

}
