package br.com.belralor.myapplication.activities;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Shared change listener of the settings: shows the new value in the preference's summary (for a
 * list, the chosen entry) and accepts the change.
 */
class SummaryChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
        } else {
            preference.setSummary(stringValue);
        }
        return true;
    }
}
