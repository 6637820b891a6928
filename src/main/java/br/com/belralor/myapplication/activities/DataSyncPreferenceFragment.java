/*
 * Shows the data-sync preference screen from an XML resource and keeps the "sync_frequency"
 * summary bound through SettingsActivity's shared listener. The home button reopens
 * SettingsActivity; every other menu item goes to the default handling.
 */
package br.com.belralor.myapplication.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import br.com.belralor.myapplication.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DataSyncPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_data_sync);
        // Without this the fragment would not receive onOptionsItemSelected, so the home button
        // handling below would never run.
        setHasOptionsMenu(true);
        SettingsActivity.bindPreferenceSummaryToValue(findPreference("sync_frequency"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
            result = true;
        } else {
            return super.onOptionsItemSelected(item);
        }
        return result;
    }
}
