/*
 * Exercises the network helpers against a local FuelServer: ApiRequest posts a nearby-stations
 * request and hands the body to a callback, ImageLoader turns a picture into a Bitmap, and both
 * report failures only through log tags. Callbacks write into the shared reply array and bitmap
 * field, and TestSupport.await polls until they are filled. Each test stops the server in finally;
 * the failure test sends its cities request after the stop, so it cannot connect.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;


import br.com.belralor.myapplication.helpers.JsonParser;
import br.com.belralor.myapplication.helpers.RequestFactory;
import br.com.belralor.myapplication.managers.ApiRequest;
import br.com.belralor.myapplication.managers.ImageLoader;
import br.com.belralor.myapplication.models.Posto;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.FuelServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * reply[0] receives the response body and reply[1] the tag passed back with it.
     */
    private final String[] reply = new String[2];
    private Bitmap bitmap;

    @Test
    public void nearbyRequestGetsStationsWithinTheRadiusAndTheirDistances() {
        FuelServer server = TestSupport.startServer();
        try {
            // The radius is stored as a string preference before the request is built; with 0.5
            // the reply holds exactly the two stations checked below.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("example_text", "0.5").commit();
            new ApiRequest(context, "perto", new RequestFactory().nearbyRequest(context, 1, -23.3103, -51.1628),
                    (result, tag, ctx) -> { reply[0] = result; reply[1] = tag; });
            TestSupport.await(() -> reply[0] != null);
        } finally {
            server.stop();
        }
        assertEquals("perto", reply[1]);
        List stations = JsonParser.parseStations(reply[0], 1);
        assertEquals(2, stations.size());
        Posto first = (Posto) stations.get(0);
        Posto second = (Posto) stations.get(1);
        assertEquals(1, first.getId());
        // A distance of 0 means station 1 lies on the query point itself.
        assertEquals(0, first.getDistance(), 1e-9);
        assertEquals(5.79, first.getPrice(), 1e-9);
        assertEquals(2, second.getId());
        assertEquals("SHELL", second.getBrand());
        // The expected value comes from the same JsonParser.distanceKm, from the query point to
        // station 2's coordinates, so the check is that the parser applies it to each station.
        assertEquals(JsonParser.distanceKm(-23.3103, -51.1628, -23.3128, -51.1615), second.getDistance(), 1e-9);
    }

    @Test
    public void userPictureArrivesAsBitmapWithinTheLoaderBounds() throws Exception {
        FuelServer server = TestSupport.startServer();
        try {
            new ImageLoader(context).loadUrl("http://fuelapp.example/Posto/src/picture.png");
            new ImageLoader(context, "http://fuelapp.example/Posto/src/picture.png", b -> bitmap = b);
            TestSupport.await(() -> bitmap != null);
            // After the callback fires, the test waits briefly and drains the main looper, so work
            // posted after delivery runs before the server stops.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
        // The served picture arrives as 48 by 48 pixels.
        assertEquals(48, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
    }

    @Test
    public void failuresReachTheErrorListenersWithoutCallingBack() {
        FuelServer server = TestSupport.startServer();
        try {
            // A missing file makes the server answer 404; the loader logs under
            // Error-Image-Download and never assigns the bitmap.
            new ImageLoader(context, "http://fuelapp.example/Posto/src/missing.png", b -> bitmap = b);
            TestSupport.await(() -> !ShadowLog.getLogsForTag("Error-Image-Download").isEmpty());
        } finally {
            server.stop();
        }
        // Sent after server.stop, so the request fails, only the Volley-error tag gets a log
        // entry, and reply[0] stays null.
        new ApiRequest(context, "cidades", new RequestFactory().citiesListRequest("sa"),
                (result, tag, ctx) -> reply[0] = result);
        TestSupport.await(() -> !ShadowLog.getLogsForTag("Volley-error").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Error-Image-Download").get(0).msg.contains("HTTP 404"));
        assertNull(bitmap);
        assertNull(reply[0]);
    }
}
