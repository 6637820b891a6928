/*
 * Robolectric tests of SplashScreenActivity's start-up against a local FuelServer, with the
 * platform Geocoder swapped for CityGeocoder so the saved point resolves to Londrina. For each
 * test, setUp saves that point and starts a fresh server, and tearDown stops it. The test then
 * builds the activity and checks the files under the external folder "arquivos". Replies arrive on
 * the main thread, so each step counts log entries and waits for the next total through
 * TestSupport.await before it reads any file.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Environment;

import br.com.belralor.myapplication.activities.MainActivity;
import br.com.belralor.myapplication.activities.SplashScreenActivity;
import br.com.belralor.myapplication.helpers.JsonParser;
import br.com.belralor.myapplication.managers.FileStorage;
import br.com.belralor.myapplication.managers.PreferenceHelper;
import br.com.belralor.myapplication.managers.StationManager;
import br.com.belralor.myapplication.models.Posto;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.FuelServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashScreenTest.CityGeocoder.class)
public class SplashScreenTest {

    /** Geocoder whose answer for the saved point is the station 1 corner in Londrina. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Only a point within 1e-4 degrees of the one saved in setUp gets an address. For
            // example, latitude -23.3103 gives |-23.3103 + 23.3103| = 0 and passes, while any
            // other place gets an empty list.
            if (Math.abs(latitude + 23.3103) > 1e-4 || Math.abs(longitude + 51.1628) > 1e-4)
                return Collections.emptyList();
            Address address = new Address(Locale.getDefault());
            address.setLocality("Londrina");
            address.setAdminArea("State of Paraná");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final FileStorage storage = new FileStorage();
    private FuelServer server;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This is the same point CityGeocoder answers for, so a lookup of it yields Londrina.
        PreferenceHelper.saveLocation(app, -23.3103, -51.1628);
        // startServer also points the fuel.server system property at this server's port, so each
        // test talks to its own server.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashScreenActivity start() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    private int replies() {
        // The tag is matched as spelled. The count only grows during a test, so the waits compare
        // against a running total (1, 2, 3…).
        return ShadowLog.getLogsForTag("Resonse").size();
    }

    @Test
    public void createsEmptyFilesOpensMainAndFinishes() {
        // With no active network this start runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = start();
        File folder = new File(app.getExternalFilesDir(null), "arquivos");
        assertTrue(new File(folder, "precos.txt").isFile());
        assertTrue(new File(folder, "lista.txt").isFile());
        // Offline, lista.txt is still created but stays empty.
        assertEquals("", storage.readFile("lista.txt", app));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlineKeepsTheSavedCitysStationsInLista() {
        start();
        TestSupport.await(() -> replies() == 1);
        List stations = JsonParser.parseStations(storage.readFile("lista.txt", app), 1);
        assertEquals(11, stations.size());
        // Station 1 sits on the saved point, so the test expects it first, with distance 0 to
        // within 0.01.
        Posto nearest = (Posto) stations.get(0);
        assertEquals(1, nearest.getId());
        assertEquals(0, nearest.getDistance(), 0.01);
        for (Object posto : stations)
            assertEquals("Londrina", ((Posto) posto).getCity());
    }

    @Test
    public void pricesSavedOfflineAreSentAtStartWithoutTouchingLista() {
        Posto posto = new Posto();
        posto.setId(2);
        StationManager manager = new StationManager();
        // The price is saved before start, so it is already pending in precos.txt when the splash
        // screen runs.
        manager.saveFuelPrice(posto, "3.49", 3, app);
        start();
        // Two replies are expected at start. One of them carries "1" for the pending price, after
        // which precos.txt is expected to be empty.
        TestSupport.await(() -> replies() == 2);
        assertEquals("", storage.readFile("precos.txt", app));
        assertTrue(ShadowLog.getLogsForTag("Resonse").stream().anyMatch(l -> l.msg.equals("1")));
        String lista = storage.readFile("lista.txt", app);
        assertTrue(lista.startsWith("[{"));
        manager.saveFuelPrice(posto, "3.39", 3, app);
        manager.syncPendingPrices(app);
        TestSupport.await(() -> replies() == 3);
        // Sending a price alone leaves lista.txt as it was; only the nearby search below brings
        // the new price into the list.
        assertEquals(lista, storage.readFile("lista.txt", app));
        manager.searchStationsNearby(app);
        TestSupport.await(() -> replies() == 4);
        double price = 0;
        for (Object p : JsonParser.parseStations(storage.readFile("lista.txt", app), 3))
            if (((Posto) p).getId() == 2)
                price = ((Posto) p).getPrice();
        // The later save wins: station 2 shows 3.39, not the 3.49 sent at start.
        assertEquals(3.39, price, 1e-9);
        manager.saveFuelPrice(posto, "0", 3, app);
        manager.syncPendingPrices(app);
        TestSupport.await(() -> replies() == 5);
        // With the server down, the next sync fails with a Volley-error log, and the test expects
        // the "0" entry still in precos.txt.
        server.stop();
        manager.syncPendingPrices(app);
        TestSupport.await(() -> !ShadowLog.getLogsForTag("Volley-error").isEmpty());
        assertTrue(storage.readFile("precos.txt", app).contains("\"valor\":\"0\""));
    }
}
