/*
 * Drives InfoActivity, the station detail screen, with replies from a local FuelServer started
 * before and stopped after each test. Helpers build the screen's input from the server: find posts
 * a nearby request and picks a station by id from the list parsed for one fuel, price does the
 * same for fuel ids 1, 3 and 4, and open passes the station and those three prices as intent
 * extras. Tests read the map and info tabs, then click rows and dialogs whose saves go back to the
 * server and are checked by querying it again.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;

import br.com.belralor.myapplication.activities.InfoActivity;
import br.com.belralor.myapplication.fragments.*;
import br.com.belralor.myapplication.helpers.*;
import br.com.belralor.myapplication.managers.ApiRequest;
import br.com.belralor.myapplication.models.*;

import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.LatLng;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private server.FuelServer server;

    @Before public void start() { server = TestSupport.startServer(); }
    @After public void stop() { server.stop(); }

    /**
     * Sends the request through ApiRequest and blocks until the callback stores a non-null reply;
     * the tag "t" is not checked.
     */
    private String post(HttpRequest request) {
        String[] reply = new String[1];
        new ApiRequest(app, "t", request, (r, t, c) -> reply[0] = r);
        TestSupport.await(() -> reply[0] != null);
        return reply[0];
    }

    /**
     * Every call posts a fresh nearby request from the same point, so values saved by earlier
     * dialogs are seen; the reply is parsed for the given fuel and null is returned when the id is
     * absent.
     */
    private Posto find(int fuel, int id) {
        for (Object p : JsonParser.parseStations(post(new RequestFactory().nearbyRequest(app, 1, -23.3103, -51.1628)), fuel))
            if (((Posto) p).getId() == id) return (Posto) p;
        return null;
    }

    private double price(int fuel, int id) {
        // A hit runs find twice, so two requests go out; a station missing from this fuel's list
        // gets price 0.
        return find(fuel, id) == null ? 0 : find(fuel, id).getPrice();
    }

    private InfoActivity open(int id) {
        // The station and its three fuel prices travel as extras under the keys InfoActivity
        // reads.
        Intent intent = new Intent(app, InfoActivity.class)
                .putExtra("br.com.mygass.myapplication.models.posto", find(1, id)).putExtra("valorGas", price(1, id))
                .putExtra("valorAlc", price(3, id)).putExtra("valorDie", price(4, id));
        return Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of the given class, or null while the tab has not
     * created it yet.
     */
    private static Fragment page(InfoActivity a, Class<?> type) {
        for (Fragment f : a.getFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    private View infoTab(int id) {
        InfoActivity a = open(id);
        ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(1).performClick();
        TestSupport.await(() -> page(a, InfoFragment.class) != null);
        return page(a, InfoFragment.class).getView();
    }

    /**
     * Waits until the ImageView's BitmapDrawable holds a bitmap, then returns the resource id the
     * shadow recorded for it, so logos are compared by drawable id. A drawable that is not a
     * BitmapDrawable fails the cast.
     */
    private static int logo(View root) {
        ImageView v = root.findViewById(R.id.imgViewBandeiraMaps);
        TestSupport.await(() -> ((BitmapDrawable) v.getDrawable()).getBitmap() != null);
        return shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static void has(View root, int id, String text) {
        assertEquals(text, ((TextView) root.findViewById(id)).getText().toString());
    }

    /**
     * Builds one digit per icon in the order imgViewConve, imgViewWc, imgViewCred: 1 when visible,
     * 0 otherwise, so "101" means only the middle icon is hidden.
     */
    private static String icons(View root) {
        String shown = "";
        for (int id : new int[] {R.id.imgViewConve, R.id.imgViewWc, R.id.imgViewCred})
            shown += root.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        return shown;
    }

    /**
     * Presses the positive button, then waits until the latest toast equals the expected text.
     */
    private static void save(AlertDialog dialog, String toast) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The background layer must carry no color filter while the progress layer has one, so only
     * the filled part of the stars is tinted.
     */
    private static void onlyFilledStarsGreen(RatingBar bar) {
        LayerDrawable stars = (LayerDrawable) bar.getProgressDrawable();
        assertNull(stars.findDrawableByLayerId(android.R.id.background).getColorFilter());
        assertNotNull(stars.findDrawableByLayerId(android.R.id.progress).getColorFilter());
    }

    @Test
    public void mapTabShowsStationAndNavigatesToIt() {
        InfoActivity a = open(2);
        Fragment mapPage = page(a, MapFragment.class);
        View root = mapPage.getView();
        has(root, R.id.txtNomePosto, "Posto Higienópolis");
        has(root, R.id.txtEnd, "Av. Higienópolis, 420");
        has(root, R.id.txtCidade, "Londrina, PR");
        assertEquals(R.drawable.ic_shell, logo(root));
        SupportMapFragment support = (SupportMapFragment) mapPage.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        support.getMapAsync(m -> map[0] = m);
        TestSupport.await(() -> map[0] != null);
        // The first marker sits on station 2's coordinates.
        assertEquals(new LatLng(-23.3128, -51.1615), map[0].getMarkers().get(0).getPosition());
        // Clicking the map view starts a navigation intent to those same coordinates with mode d.
        support.getView().performClick();
        assertEquals("google.navigation:q=-23.3128,-51.1615&mode=d", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void infoTabShowsPricesAdviceServicesAndRating() {
        View root = infoTab(2);
        has(root, R.id.txtValorGas, "R$ 5.85");
        has(root, R.id.txtValorEta, "R$ 3.95");
        has(root, R.id.txtValorDie, "R$ 6.05");
        // The advice text begins with a space as rendered; here ethanol at 3.95 against gasoline
        // at 5.85 is a ratio of about 0.675.
        has(root, R.id.txtResultSugestao, " Abasteça com Etanol");
        // Station 2 shows the first and third service icons and hides the second.
        assertEquals("101", icons(root));
        assertEquals(4.0f, ((RatingBar) root.findViewById(R.id.rate)).getRating(), 0.001);
        onlyFilledStarsGreen(root.findViewById(R.id.rate));
    }

    @Test
    public void fuelRowsOpenThePriceDialogOfTheirFuel() {
        View root = infoTab(1);
        int[] rows = {R.id.relativeGas, R.id.relativeEta, R.id.relativeDie};
        String[] fuels = {"da Gasolina", "do Etanol", "do Diesel"};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            // Each row opens a dialog naming its own fuel, so rows map to gasoline, ethanol and
            // diesel in order.
            assertEquals("Edite o preço " + fuels[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }

    @Test
    public void ratingDialogSendsTheRating() {
        View bar = infoTab(1).findViewById(R.id.rate);
        // A down at (1,1) and an up at the same point 50 ms later form a tap on the bar, which
        // must open exactly one dialog.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        onlyFilledStarsGreen(dialog.findViewById(R.id.rateDialog));
        ((RatingBar) dialog.findViewById(R.id.rateDialog)).setRating(2f);
        save(dialog, "Posto avaliado com sucesso.");
        // Worked number: an average of 4.5 over 12 ratings plus a new 2 gives (54 + 2) / 13 ≈
        // 4.3077, which the server must then report for station 1.
        TestSupport.await(() -> Math.abs(find(1, 1).getRating() - (4.5 * 12 + 2) / 13) < 0.001);
    }

    @Test
    public void servicesDialogSendsEachBoxAsOneOrZero() {
        infoTab(2).findViewById(R.id.linearServices).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CheckBox conv = dialog.findViewById(R.id.checkBox), wc = dialog.findViewById(R.id.checkBox2);
        // The boxes start from station 2's flags 1, 0, 1, the same pattern as its icons.
        assertTrue(conv.isChecked() && !wc.isChecked() && ((CheckBox) dialog.findViewById(R.id.checkBox3)).isChecked());
        conv.setChecked(false);
        wc.setChecked(true);
        save(dialog, "Serviços atualizados.");
        // After the save, convenience is 0 and restroom 1 while credit card stays 1, so each box
        // is sent as 1 or 0.
        TestSupport.await(() -> {
            Posto p = find(1, 2);
            return p.getConvenience() == 0 && p.getRestroom() == 1 && p.getCreditCard() == 1;
        });
    }

    @Test
    public void dearEthanolAdvisesGasolineAndZeroFlagsHideIcons() {
        // Station 7's ethanol price is raised to 4.0 through updatePriceRequest, and the server
        // must answer "1".
        Posto ethanol = find(3, 7);
        ethanol.setPrice(4.0);
        assertEquals("1", post(new RequestFactory().updatePriceRequest(ethanol, 3, app)));
        View root = infoTab(7);
        has(root, R.id.txtResultSugestao, " Abasteça com Gasolina");
        // Station 7 has every service flag at 0 and shows the generic pump drawable as its logo.
        assertEquals("000", icons(root));
        assertEquals(R.drawable.ic_pump, logo(root));
    }
}
