/*
 * Exercises MainActivity's screen behavior under Robolectric: the navigation drawer and its
 * actions, the nearby button, the city field, the first-run tour and location updates. Each test
 * builds a fresh activity with start, which also idles the main looper. Tests read the intents the
 * activity launched through started, which skips the runtime permission requests the activity
 * issues on startup. find looks views up by visible text or content description, so tests reach
 * items such as the drawer toggle without their ids.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.location.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.*;
import android.widget.*;

import br.com.belralor.myapplication.activities.*;
import br.com.belralor.myapplication.managers.PreferenceHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Exact text expected in the share intent from both the drawer item and the toolbar menu item.
     */
    static final String SHARE = "Encontre o menor preco em combustiveis";

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent started(MainActivity a) {
        Intent i;
        // Permission requests also appear as started activities, so they are skipped; null is
        // returned when nothing else was started, which the location test relies on.
        do i = shadowOf(a).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    static View find(View root, String text, Class<?> type) {
        ArrayList<View> found = new ArrayList<>();
        // Matching content descriptions too lets the toolbar's navigation button be found by the
        // drawer-open description string.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Returns the first match of the requested class, or null if there is none.
        for (View v : found) if (type.isInstance(v)) return v;
        return null;
    }

    @Test
    public void drawerOpensShowsHeaderAndMenuAndActs() {
        MainActivity a = start();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        View nav = find(a.findViewById(R.id.toolbar), a.getString(R.string.navigation_drawer_open), View.class);
        nav.performClick();
        // Opening the drawer must also show the header picture, and each listed menu title must be
        // visible.
        assertTrue(drawer.isDrawerOpen(Gravity.START) && a.findViewById(R.id.userPicture).isShown());
        for (String title : new String[]{"Configurações", "Compartilhar", "Enviar convite", "Sair"})
            assertTrue(find(drawer, title, TextView.class).isShown());

        a.findViewById(R.id.nav_manage).performClick();
        // The settings item opens SettingsActivity and closes the drawer.
        assertEquals(SettingsActivity.class.getName(), started(a).getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        a.findViewById(R.id.send_convite).performClick();
        assertTrue(started(a).getStringExtra(Intent.EXTRA_TEXT).contains("convite"));
        a.findViewById(R.id.nav_share).performClick();
        assertEquals(SHARE, started(a).getStringExtra(Intent.EXTRA_TEXT));
        // The toolbar menu's share item must produce the same share text as the drawer item.
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.nav_share, 0));
        assertEquals(SHARE, started(a).getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.logoutDrawer).performClick();
        // With no user signed in, logout only reports that nobody is logged in.
        assertEquals("Você não está logado", ShadowToast.getTextOfLatestToast());

        nav.performClick();
        // The first back press closes the open drawer and keeps the activity; only the second one
        // finishes it.
        a.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START) || a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nearbyButtonTracksAndOpensListWithFuelBesideAdPlaceholder() {
        MainActivity a = start();
        assertNotNull(find(a.findViewById(R.id.frameAdMain), "Anúncio", TextView.class));
        ((Spinner) a.findViewById(R.id.spinCombustiveis)).setSelection(2);
        a.findViewById(R.id.btnNearby).performClick();
        // The first tracker hit must carry the event category Procura-Posto.
        assertEquals("Procura-Posto", a.getTracker().getHits().get(0).get("&ec"));
        Intent i = started(a);
        assertEquals(ListaActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("main", i.getStringExtra("source"));
        assertEquals(3, i.getIntExtra("combustivel_id", 0));
    }

    @Test
    public void cityFieldOpensSearchAndIsHiddenOffline() {
        MainActivity a = start();
        a.findViewById(R.id.edtTextCidade).performClick();
        Intent i = started(a);
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("combustivel_id", 0));
        // With no active network, the next activity built hides the city field; the current
        // activity is not checked again.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.INVISIBLE, start().findViewById(R.id.edtTextCidade).getVisibility());
    }

    static View tour(MainActivity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The tour view, when present, is the last child of the decor view, so only that child is
        // inspected; null means no tour is showing.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof com.github.amlcurran.showcaseview.ShowcaseView ? last : null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tourShowsFourStepsOnce() {
        MainActivity a = start();
        for (String title : new String[]{"Esta é a tela inicial", "Selecione o tipo de combustível:",
                "Clique neste botão para procurar combustível ao redor:", "Lembre-se:"}) {
            idle();
            View w = tour(a);
            assertNotNull(title, find(w, title, TextView.class));
            // On the fuel step the showcase must leave the spinner uncovered. For example, a
            // spinner at y 200 with height 40 gives y 220: the pixel 4 in from its left edge must
            // have alpha 0, while the pixel at y 260 must be covered.
            if (title.startsWith("Selecione")) {
                View s = a.findViewById(R.id.spinCombustiveis);
                int[] at = new int[2];
                s.getLocationInWindow(at);
                Bitmap b = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
                w.draw(new Canvas(b));
                int y = at[1] + s.getHeight() / 2;
                assertEquals(0, Color.alpha(b.getPixel(at[0] + 4, y)));
                assertNotEquals(0, Color.alpha(b.getPixel(at[0] + 4, y + s.getHeight())));
            }
            // Each step is dismissed with its OK button; after the fourth no tour remains, and a
            // newly built activity shows none either.
            find(w, "OK", Button.class).performClick();
        }
        assertNull(tour(a));
        assertNull(tour(start()));
    }

    /**
     * Each simulated fix is followed by idling the looper so listener callbacks run before the
     * preferences are read.
     */
    static void move(ShadowLocationManager lm, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        lm.simulateLocation(l);
        idle();
    }

    @Test
    public void locationIsAskedSavedAndFollowedUntilSuspended() {
        MainActivity a = start();
        // The activity asks for location permission on start with code 222, which the test reuses
        // when answering.
        assertEquals(222, shadowOf(a).getLastRequestedPermission().requestCode);
        ShadowLocationManager lm = shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE));
        move(lm, -23.31, -51.16);
        String[] asked = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // A denial (-1 is PERMISSION_DENIED) leaves the stored latitude at 0 even though a fix was
        // already simulated.
        a.onRequestPermissionsResult(222, asked, new int[]{-1, -1});
        assertEquals(0, PreferenceHelper.getLatitude(a), 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Once granted, the stored latitude becomes the last simulated fix, -23.31, and later
        // fixes keep updating it.
        a.onRequestPermissionsResult(222, asked, new int[]{0, 0});
        assertEquals(-23.31, PreferenceHelper.getLatitude(a), 1e-4);
        move(lm, -23.5, -51.2);
        assertEquals(-51.2, PreferenceHelper.getLongitude(a), 1e-4);
        // After onConnectionSuspended the activity stops following fixes: the fix at -22.0 leaves
        // -23.5 stored and starts nothing, yet a newly built activity picks up -22.0.
        a.onConnectionSuspended(1);
        move(lm, -22.0, -50.0);
        assertEquals(-23.5, PreferenceHelper.getLatitude(a), 1e-4);
        assertNull(started(a));
        assertEquals(-22.0, PreferenceHelper.getLatitude(start()), 1e-4);

        // With GPS disabled, a new activity opens the location settings screen for result with
        // request code 1000.
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowActivity.IntentForResult i = shadowOf(start()).getNextStartedActivityForResult();
        assertEquals(1000, i.requestCode);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, i.intent.getAction());
    }
}
