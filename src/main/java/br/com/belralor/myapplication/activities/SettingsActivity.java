/*
 * Hosts the app's preference headers and screens on top of DelegateActivity's support action bar,
 * using two panes on extra-large screens. It accepts only its own preference fragments, keeps each
 * bound preference's summary updated through one shared change listener, and stores itself in a
 * static context that the general screen uses to save the distance setting.
 */
package br.com.belralor.myapplication.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.managers.PreferenceHelper;

import java.util.List;

public class SettingsActivity extends DelegateActivity {

    /**
     * Set in onCreate; GeneralPreferenceFragment reads it when saving the distance, so it is null
     * until a SettingsActivity has been created.
     */
    public static Context currentContext;

    /**
     * Change listener shared by every preference bound through
     * {@link #bindPreferenceSummaryToValue(Preference)}.
     */

    private static Preference.OnPreferenceChangeListener summaryListener = new SummaryChangeListener();

    private static boolean isXLargeScreen(Context context) {
        // Masks out the size bits of the screen layout and compares them, so only extra-large
        // screens give true and the two-pane layout.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Shows the Up button in the action bar, when there is one.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Attaches the shared change listener to the preference and calls it once
     * with the preference's current value.
     *
     * @see #summaryListener
     */
    static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(summaryListener);

        // Trigger the listener immediately with the preference's
        // current value.
        summaryListener.onPreferenceChange(preference,
                PreferenceManager
                .getDefaultSharedPreferences(preference.getContext())
                .getString(preference.getKey(), ""));
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // PreferenceActivity asks this before creating a fragment named in an intent, so a new
        // preference fragment has to be added here or it is refused.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || GeneralPreferenceFragment.class.getName().equals(fragmentName)
                || DataSyncPreferenceFragment.class.getName().equals(fragmentName)
                || NotificationPreferenceFragment.class.getName().equals(fragmentName);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored after the framework onCreate; it holds the latest SettingsActivity instance for
        // the nested fragment.
        currentContext = this;
        setupActionBar();
    }

    @Override
    public boolean onIsMultiPane() {
        return isXLargeScreen(this);
    }
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean result;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // This ID represents the Home or Up button.
            if (!super.onMenuItemSelected(featureId, item)) {
                // Only when the framework did not handle Up does it navigate to the parent
                // activity, and Up counts as handled either way.
                NavUtils.navigateUpFromSameTask(this);
            }
            result = true;
        }else{
            return super.onMenuItemSelected(featureId, item);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);
            setHasOptionsMenu(true);
            // After binding, the field's current text is saved as the distance each time this
            // screen is created, using the static context set by SettingsActivity.
            bindPreferenceSummaryToValue(findPreference("example_text"));

            EditTextPreference editTextPreference = (EditTextPreference) findPreference("example_text");

            PreferenceHelper.saveDistance(currentContext, editTextPreference.getText());
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            boolean result;
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // The home button opens SettingsActivity again rather than going back.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                result = true;
            } else {
                return super.onOptionsItemSelected(item);
            }
            return result;
        }
    }
}
