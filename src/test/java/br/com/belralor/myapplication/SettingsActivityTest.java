/*
 * Tests SettingsActivity's headers and their preference fragments under Robolectric. open starts a
 * fresh activity, clicks a header row through tap and returns the first fragment in the activity's
 * fragment manager, so each call yields a new activity. tap builds the row view from the adapter
 * and idles the main looper so fragment and dialog work finishes before assertions. summary reads
 * a preference's summary as a string, turning a null summary into "null".
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.*;
import android.view.Menu;
import android.widget.*;

import br.com.belralor.myapplication.activities.*;
import br.com.belralor.myapplication.helpers.RequestFactory;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void tap(ListView list, int position) {
        // performItemClick needs a row view, so it is built from the adapter; the position also
        // serves as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static SettingsActivity start(Intent intent) {
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static PreferenceFragment open(int header) {
        SettingsActivity headers = start(null);
        tap(headers.getListView(), header);
        return (PreferenceFragment) headers.getFragmentManager().getFragments().get(0);
    }

    private static String summary(PreferenceFragment f, String key) {
        return String.valueOf(f.findPreference(key).getSummary());
    }

    @Test
    public void delegateShowsHeadersMenuAndUp() {
        SettingsActivity a = start(null);
        ListView list = a.getListView();
        assertEquals(3, list.getAdapter().getCount());
        String[] titles = {"Geral", "Notificações", "Sincronização"};
        for (int i = 0; i < 3; i++)
            assertEquals(titles[i], ((PreferenceActivity.Header) list.getAdapter().getItem(i)).title.toString());
        assertTrue((a.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // A PopupMenu supplies a Menu to inflate into, checking that menu_main loads with the
        // share item.
        Menu menu = new PopupMenu(a, list).getMenu();
        a.getMenuInflater().inflate(R.menu.menu_main, menu);
        assertNotNull(menu.findItem(R.id.nav_share));
        a.invalidateOptionsMenu();
        TextView added = new TextView(a);
        // addContentView must attach the view to the activity, which a non-null parent shows.
        a.addContentView(added, new FrameLayout.LayoutParams(1, 1));
        assertNotNull(added.getParent());
    }

    @Test
    public void headersOpenTheirFragments() {
        assertTrue(open(0) instanceof SettingsActivity.GeneralPreferenceFragment);
        assertTrue(open(1) instanceof NotificationPreferenceFragment);
        assertTrue(open(2) instanceof DataSyncPreferenceFragment);
    }

    @Test
    public void radiusShowsInSummaryIsSentAsDistanciaAndSaved() {
        PreferenceFragment f = open(0);
        // The radius preference starts with "10" as its summary.
        assertEquals("10", summary(f, "example_text"));
        ListView list = f.getView().findViewById(android.R.id.list);
        tap(list, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditTextPreference) f.findPreference("example_text")).getEditText().setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3", summary(f, "example_text"));
        // The stored radius feeds nearby requests as the distancia parameter.
        assertEquals("3", new RequestFactory().nearbyRequest(app, 1, 0, 0).getParams().get("distancia"));
        // The general fragment is opened again before DISTANCIA is read, an int key separate from
        // the string preference example_text.
        open(0);
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt("DISTANCIA", 0));
    }

    @Test
    public void ringtoneAndSyncSummariesFollowTheValue() {
        PreferenceFragment notification = open(1);
        // The ringtone summary shows the stored URI string.
        assertEquals("content://settings/system/notification_sound", summary(notification, "notifications_new_message_ringtone"));
        tap((ListView) notification.getView().findViewById(android.R.id.list), 0);
        Activity a = notification.getActivity();
        Intent picked = new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse("content://media/internal/audio/media/7"));
        // The ringtone picker's result is fed back with a picked media URI, and the summary must
        // follow it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals("content://media/internal/audio/media/7", summary(notification, "notifications_new_message_ringtone"));
        PreferenceFragment sync = open(2);
        assertEquals("3 horas", summary(sync, "sync_frequency"));
        tap((ListView) sync.getView().findViewById(android.R.id.list), 0);
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Choosing entry 2 of the frequency list changes the summary from "3 horas" to "1 hora".
        tap(choices, 2);
        assertEquals("1 hora", summary(sync, "sync_frequency"));
    }

    @Test
    public void upClosesTheHeadersAndLeavesAFragmentForTheHeaders() {
        SettingsActivity headers = start(null);
        // On the headers screen, Up finishes the activity.
        assertTrue(shadowOf(headers).clickMenuItem(android.R.id.home));
        assertTrue(headers.isFinishing());
        SettingsActivity a = (SettingsActivity) open(2).getActivity();
        // While a fragment is open the header list is hidden; Up then shows the headers again
        // instead of finishing.
        assertFalse(a.getListView().isShown());
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
        assertFalse(a.isFinishing());
        assertTrue(a.getListView().isShown());
    }
}
