/*
 * Drives ListaActivity, the station list, against a local FuelServer. setUp mounts external
 * storage and saves a fixed location; tearDown also resets the static fuel type to 1 and clears
 * the fuel.data property, since both outlive a test. Small helpers read the list, build rows
 * through the adapter, and reach the toolbar menu and the latest dialog; screen joins every
 * TextView's text with semicolons, so whole-screen content is matched as one string. Tests cover
 * paging, offline fallback, city search, sorting, price confirmation and the tutorial overlay.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import br.com.belralor.myapplication.activities.ListaActivity;
import br.com.belralor.myapplication.helpers.DialogManager;
import br.com.belralor.myapplication.managers.*;
import br.com.belralor.myapplication.models.Posto;
import java.net.URL;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ListaActivityTest {
    /**
     * The field initializer starts a server for each test, since JUnit makes a new instance for
     * every test method.
     */
    server.FuelServer server = TestSupport.startServer();
    ListaActivity a;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PreferenceHelper.saveLocation(RuntimeEnvironment.getApplication(), -23.3103, -51.1628);
    }

    @After
    public void tearDown() {
        server.stop();
        ListaActivity.tipoCombustivel = 1;
        System.clearProperty("fuel.data");
    }

    void open() { open(new Intent()); }

    void open(Intent i) {
        a = Robolectric.buildActivity(ListaActivity.class, i).setup().get();
        // The list is filled asynchronously after setup, so the adapter is awaited before any row
        // is read.
        TestSupport.await(() -> list().getAdapter() != null);
    }

    ListView list() { return a.findViewById(R.id.lstViewPostos); }
    /**
     * The last list item is the footer holding mostrarMais, so real rows are the count minus one;
     * 21 items mean 20 stations.
     */
    int rows() { return list().getCount() - 1; }
    /**
     * Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
     * outside the visible area can be inspected too.
     */
    View row(int i) { return list().getAdapter().getView(i, null, list()); }
    void press(int i, int id) { row(i).findViewById(id).performClick(); }
    Menu menu() { return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu(); }
    AlertDialog dialog() { return (AlertDialog) ShadowAlertDialog.getLatestDialog(); }
    /**
     * -1 is AlertDialog.BUTTON_POSITIVE.
     */
    void ok() { dialog().getButton(-1).performClick(); }
    EditText edit() { return dialog().findViewById(R.id.edit1); }
    void answer(String text) { edit().setText(text); ok(); }
    String started() { return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName(); }
    void toast(String text) { TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /**
     * Starts with the txtInform header, then appends each real row's texts, leaving out the
     * footer.
     */
    String screen() {
        String s = texts(a.findViewById(R.id.txtInform));
        for (int i = 0; i < rows(); i++) s += texts(row(i));
        return s;
    }

    /**
     * Depth-first: a TextView adds its text and a semicolon, then any children are walked in
     * order.
     */
    static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + ";" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    void offline() {
        // A null active network makes NetworkManager report no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
    }

    @Test
    public void nearbyRowsPageByTwenty() throws Exception {
        open();
        // Each row shows name, price with three decimals, distance with two and the age of the
        // last update.
        assertTrue(screen().matches("Buscando por Distância;Auto Posto Catedral;R\\$ 5.790;Distância: 0.00 km;"
                + "20 minutos atrás;.*;2 dias atrás;.*;Posto Dez de Dezembr;.*"));
        ImageView flag = row(0).findViewById(R.id.imgViewBandeira);
        TestSupport.await(() -> flag.getDrawable().getClass() == BitmapDrawable.class);
        assertEquals(R.drawable.ic_shell, shadowOf(((BitmapDrawable) flag.getDrawable()).getBitmap()).getCreatedFromResId());
        server.stop();
        // The server is restarted reading 45 generated stations from a temp file named by
        // fuel.data, each with one price line for fuel 1.
        var data = Files.createTempFile("data", "");
        data.toFile().deleteOnExit();
        for (int i = 1; i <= 45; i++)
            Files.writeString(data, "station|" + i + "|P|A|-23.31|-51.16|R|L|PR|1|1|1|4|1\nprice|" + i + "|1|5|now\n", StandardOpenOption.APPEND);
        System.setProperty("fuel.data", data.toString());
        server = TestSupport.startServer();
        open();
        // Pages grow 20, 40, 45; pressing the footer at 45 adds nothing and shows a toast saying
        // no results remain.
        for (int n : new int[]{20, 40, 45, 45}) {
            assertEquals(n, rows());
            press(n, R.id.mostrarMais);
        }
        assertEquals("Não há mais resultados", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineUsesSavedListAndLocation() throws Exception {
        // With no network at start, the activity shows the offline failure toast and starts
        // MainActivity.
        offline();
        a = Robolectric.buildActivity(ListaActivity.class).setup().get();
        toast("Não foi possível realizar a pesquisa offline");
        assertEquals(".activities.MainActivity", started());
        // Feeds a city reply straight into StationManager.onSuccess under the tag listaOff, so the
        // next open finds a saved list offline; the location is then moved onto station
        // Higienópolis, giving it distance 0.00.
        new StationManager().onSuccess(new String(new URL("http://127.0.0.1:" + server.port()
                + "/postosHandler.php?a=listar2&cidade=Londrina&estado=PR").openStream().readAllBytes()), "listaOff", a);
        PreferenceHelper.saveLocation(a, -23.3128, -51.1615);
        open();
        assertTrue(screen().startsWith("Buscando por Distância / Busca Offline;Posto Higienópolis;R$ 5.850;Distância: 0.00 km;"));
        // The search action view stays hidden in the offline list.
        assertFalse(menu().findItem(R.id.searchList).getActionView().isShown());
    }

    @Test
    public void cityResults() {
        open(new Intent().putExtra("source", "cidade").putExtra("cidade", "Cambé, PR"));
        // The single station of the chosen city lies about 8.37 km from the saved location.
        assertEquals("Buscando por Distância;Posto Cambé Centro;R$ 5.620;Distância: 8.37 km;6 horas atrás;", screen());
    }

    @Test
    public void menuSortsFuelSearchAndPull() {
        open();
        menu().performIdentifierAction(R.id.preco, 0);
        // The price sort puts the cheapest station first.
        assertTrue(screen().startsWith("Buscando por Preço;Posto \"Zé do Tanque\";R$ 5.490;"));
        menu().performIdentifierAction(R.id.distancia, 0);
        ((Spinner) menu().findItem(R.id.menuspinner).getActionView()).setSelection(3);
        TestSupport.await(() -> screen().matches("Buscando por Distância;Auto Posto Catedral;R\\$ 5.950;.*;R\\$ 5.990;Distância: 3.12 km;Nunca foi atualizado;.*"));
        assertTrue(menu().findItem(R.id.searchList).getActionView().isShown());
        ((SearchView) menu().findItem(R.id.searchList).getActionView()).setIconified(false);
        assertEquals(".activities.SearchActivity", started());
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("example_text", "1").commit();
        // With example_text set to 1, a down at y=10, a move to y=200 and an up (actions 0, 2, 1)
        // form a pull on the swipe layout, which reloads the list with 3 rows.
        for (int[] e : new int[][]{{0, 10}, {2, 200}, {1, 200}})
            a.findViewById(R.id.swiperefresh).dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 9, e[1], 0));
        TestSupport.await(() -> list().getAdapter() != null && rows() == 3);
    }

    @Test
    public void tapAfterPriceSortGivesTheStationsOwnPrices() {
        open();
        menu().performIdentifierAction(R.id.preco, 0);
        // After the price sort, row 2 is station 12, and the intent must carry that station's own
        // three prices.
        list().performItemClick(row(2), 2, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(".activities.InfoActivity", i.getComponent().getShortClassName());
        assertEquals(12, ((Posto) i.getParcelableExtra("br.com.mygass.myapplication.models.posto")).getId());
        // Doubles print in Java's shortest form, so 5.62, 3.72 and 5.82 appear without trailing
        // zeros.
        assertEquals("5.62 3.72 5.82", i.getDoubleExtra("valorGas", 0) + " " + i.getDoubleExtra("valorAlc", 0) + " " + i.getDoubleExtra("valorDie", 0));
    }

    @Test
    public void greenConfirmsRedSendsTheDialogsFuel() {
        open();
        // Row 11 hides its confirm button, so no confirmation is offered there.
        assertEquals(View.INVISIBLE, row(11).findViewById(R.id.imgBtnCerto).getVisibility());
        press(0, R.id.imgBtnCerto);
        ok();
        toast("Preço confirmado com sucesso");
        press(0, R.id.imgBtnErrado);
        answer("5499");
        // The field's mask shows typed 5499 as 5.499.
        assertEquals("5.499", edit().getText().toString());
        toast("Preço atualizado com sucesso");
        // After one confirmation and one update, today's points stand at 4.
        assertEquals(4, PreferenceHelper.getPointsToday(a));
        // After the reset, the plain OK and the 0000 entry sent by IME action 6 (done) together
        // produce exactly one toast, the failure one.
        ShadowToast.reset();
        press(0, R.id.imgBtnErrado);
        ok();
        press(0, R.id.imgBtnErrado);
        edit().setText("0000");
        edit().onEditorAction(6);
        toast("Não foi possível atualizar o preço");
        assertEquals(1, ShadowToast.shownToastCount());
        // Opens the price dialog for fuel 3 directly on the first station and sets it to 3.199.
        new DialogManager().showPriceDialog((Posto) list().getItemAtPosition(0), a, 3);
        answer("3199");
        toast("Preço atualizado com sucesso");
        // Reopening shows the new gasoline price updated 0 minutes ago; opening with
        // combustivel_id 3 shows the new fuel-3 price.
        open();
        assertTrue(screen().contains(";Auto Posto Catedral;R$ 5.499;Distância: 0.00 km;0 minutos atrás;"));
        open(new Intent().putExtra("combustivel_id", 3));
        assertTrue(screen().contains(";Auto Posto Catedral;R$ 3.199;"));
        // Offline, confirmation is refused, while an update is queued in precos.txt with posto_id
        // 2, fuel 3 and value 3.899 and still raises the points to 6.
        offline();
        press(1, R.id.imgBtnCerto);
        ok();
        toast("Sem conexão com internet: o preço não foi confirmado");
        press(1, R.id.imgBtnErrado);
        answer("3899");
        toast("O preço será atualizado quando houver conexão com internet");
        assertEquals(6, PreferenceHelper.getPointsToday(a));
        assertTrue(new FileStorage().readFile("precos.txt", a).contains("\"posto_id\":2,\"combustivel_id\":3,\"valor\":\"3.899\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tutorialFiveStepsOnce() {
        open();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Each step adds one overlay as the decor's second child, whose texts begin with the step
        // title; only the Posto step draws a hole around the list item, and clicking the overlay's
        // second child advances.
        for (String title : "Listagem de Postos|Confirmação de preço|Alteração de preço|Posto|Lembre-se".split("\\|")) {
            TestSupport.await(() -> decor.getChildCount() == 2);
            ViewGroup w = (ViewGroup) decor.getChildAt(1);
            assertTrue(texts(w).startsWith(title + ":;"));
            assertEquals(title.equals("Posto"), holed(decor));
            w.getChildAt(1).performClick();
        }
        // Reopening adds no overlay, so the tutorial shows only once.
        open();
        assertEquals(1, ((ViewGroup) a.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void noStationsTutorialAndUnparsableReplyAskedOnce() throws Exception {
        // An unknown city yields zero rows, yet the five tutorial steps still appear and are
        // clicked through.
        open(new Intent().putExtra("source", "cidade").putExtra("cidade", "Lugar Nenhum, PR"));
        assertEquals(0, rows());
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int step = 0; step < 5; step++) {
            TestSupport.await(() -> decor.getChildCount() == 2);
            ((ViewGroup) decor.getChildAt(1)).getChildAt(1).performClick();
        }
        // A throwaway HTTP server answers every path with the 4-byte body erro, and fuel.server
        // points the app at it; the activity must request it exactly once and hide its progress
        // bar.
        var bad = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        int[] asked = {0};
        bad.createContext("/", x -> { asked[0]++; x.sendResponseHeaders(200, 4); x.getResponseBody().write("erro".getBytes()); x.close(); });
        bad.start();
        System.setProperty("fuel.server", "http://127.0.0.1:" + bad.getAddress().getPort());
        a = Robolectric.buildActivity(ListaActivity.class).setup().get();
        TestSupport.await(() -> asked[0] == 1 && a.findViewById(R.id.pbLista).getVisibility() == View.INVISIBLE);
        // The sleep and looper drain give any repeated request time to arrive before the count is
        // checked.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        bad.stop(0);
        assertEquals(1, asked[0]);
    }

    /**
     * Renders the decor and compares the pixel 2 px in from the left edge just below the list
     * item's top with the one just below its bottom; they differ when the overlay cuts a hole
     * around the item.
     */
    boolean holed(View decor) {
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        View item = a.findViewById(R.id.listaitem);
        int[] at = new int[2];
        item.getLocationInWindow(at);
        return b.getPixel(2, at[1] + 2) != b.getPixel(2, at[1] + item.getHeight() + 2);
    }
}
