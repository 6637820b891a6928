/*
 * Lists fuel stations for one fuel type, either near the stored location or in a city given by the
 * launching intent, and lets the user sort by distance or price, page through results and send
 * price confirmations, price changes, ratings and service updates. Each request goes out as an
 * ApiRequest tagged with an ID, and replies come back through onSuccess, which dispatches on that
 * ID. A station list reply is written to file storage and read back by loadPostosFromCache, which
 * parses it, sorts it and shows the first rows. Offline, a locally loaded list is parsed against
 * the stored coordinates instead. While the list tour preference is on, a step-by-step tutorial is
 * drawn over the screen.
 */
package br.com.belralor.myapplication.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.adapters.PostoAdapter;
import br.com.belralor.myapplication.callbacks.ResponseCallback;
import br.com.belralor.myapplication.helpers.JsonParser;
import br.com.belralor.myapplication.helpers.RequestFactory;
import br.com.belralor.myapplication.helpers.ShowcaseRectShape;
import br.com.belralor.myapplication.managers.ApiRequest;
import br.com.belralor.myapplication.managers.FileStorage;
import br.com.belralor.myapplication.managers.NetworkManager;
import br.com.belralor.myapplication.managers.PreferenceHelper;
import br.com.belralor.myapplication.managers.StationManager;
import br.com.belralor.myapplication.models.Posto;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.List;

/**
 * Tela de lista de postos.
 */
public class ListaActivity extends AppCompatActivity implements ResponseCallback {
    /**
     * Appended to the search label: " / Busca Offline" when onCreate finds no connection, empty
     * otherwise.
     */
    private String subtitulo;

    protected Toolbar toolbar;

    protected FrameLayout adContainer;
    protected ProgressBar progressBar;
    protected ListView listView;
    protected TextView infoText;
    protected Button mostrarMaisButton;

    SearchView searchView;

    /**
     * Unparameterized lists of parsed stations: postos for the current fuel type, and the other
     * three parsed from the same cached reply for types 1, 3 and 4. All four are replaced on each
     * load and sorted together.
     */
    List postos, postosTipo1, postosTipo3, postosTipo4;
    /**
     * Current sort key, passed to sortPostos and shown in the search label; lists start in
     * distance order.
     */
    String ordenacao = "Distância";

    /**
     * "main" for a nearby search, "cidade" for a city search; readIntent sets "main" when the
     * intent carries none.
     */
    String source;

    /**
     * Static, so one value is shared by every instance of this screen. Fuel ids start at 1, while
     * the menu spinner shows the id at position id - 1.
     */
    public static int tipoCombustivel;
    private String cidade, estado;
    /**
     * Rows shown beyond the first 20; showPostos displays up to this count plus 20.
     */
    int quantidadeExibida = 0;

    SwipeRefreshLayout swipeRefresh;

    RequestFactory requestFactory = new RequestFactory();
    FileStorage cacheManager = new FileStorage();
    NetworkManager networkManager = new NetworkManager();
    /**
     * Called offline to load a station list just before loadPostosOffline parses the cache.
     */
    StationManager offlineManager = new StationManager();

    ShowcaseView tutorial;
    /**
     * Picks which step showTutorial builds; 0 is the first step.
     */
    int passoTutorial = 0;


    /**
     * Besides placing a banner ad in its container, binds the progress bar (hidden at first), the
     * list view and the info text that the loading and display methods use.
     */
    private void initAds() {
        adContainer = findViewById(R.id.frameAdList);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id_listaactivity));
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        progressBar = findViewById(R.id.pbLista);
        progressBar.setVisibility(View.INVISIBLE);
        listView = findViewById(R.id.lstViewPostos);
        infoText = findViewById(R.id.txtInform);
    }

    /**
     * Sets the fuel type (1 when the extra is missing) and starts the search named by the source
     * extra. Any source other than "main" or "cidade" loads nothing.
     */
    private void readIntent() {
        Intent intent = getIntent();

        source = intent.getStringExtra("source");
        if (source == null) {
            source = "main";
            tipoCombustivel = intent.getIntExtra("combustivel_id", 1);
        } else
            tipoCombustivel = intent.getIntExtra("combustivel_id", 1);

        if (source.equals("main"))
            loadPostos();
        else if (source.equals("cidade")) {
            cidade = intent.getStringExtra("cidade");
            // The city extra is read as "city, state". The greedy patterns take the state as the
            // text after the last comma, trimmed, and the city as the text before the first comma,
            // so "Curitiba, PR" gives "PR" and "Curitiba". Without a comma, both keep the whole
            // string.
            estado = cidade.replaceAll(".*,", "");
            estado = estado.trim();
            cidade = cidade.replaceAll(",.*", "");

            loadPostosCidade();
        }
    }

    /**
     * Online, sends the nearby request for the current fuel type at the stored coordinates and
     * waits for onSuccess. Offline, loads the list locally and parses it at once. The bar shown
     * here is hidden by the load methods.
     */
    final void loadPostos() {
        progressBar.setVisibility(View.VISIBLE);
        if (networkManager.isConnected(ListaActivity.this))
            new ApiRequest(ListaActivity.this, "listaPostos",
                    requestFactory.nearbyRequest(ListaActivity.this, tipoCombustivel,
                            PreferenceHelper.getLatitude(ListaActivity.this),
                            PreferenceHelper.getLongitude(ListaActivity.this)), this);
        else {
            // The offline list is loaded before loadPostosOffline reads the cache.
            offlineManager.loadList(ListaActivity.this);
            loadPostosOffline();
        }
    }

    /**
     * Sends the city search with no connectivity check; its reply arrives in onSuccess under the
     * ID listaPostosCidades.
     */
    final void loadPostosCidade() {
        progressBar.setVisibility(View.VISIBLE);
        new ApiRequest(ListaActivity.this, "listaPostosCidades",
                requestFactory.searchCityRequest(tipoCombustivel,
                        PreferenceHelper.getLatitude(ListaActivity.this),
                        PreferenceHelper.getLongitude(ListaActivity.this),
                        cidade, estado), this);
    }

    /**
     * Builds the step held in passoTutorial only while the list tour preference is on. Steps 1 and
     * 2 point at the confirm and change buttons of a row, and step 4 targets nothing. Values
     * outside 0 to 4 show nothing.
     */
    final void showTutorial() {

        if(PreferenceHelper.isListaTourEnabled(this)) {
            switch (passoTutorial) {
                case 0:
                    tutorial = new ShowcaseView.Builder(this)
                            .withMaterialShowcase()
                            .setContentTitle("Listagem de Postos:")
                            .setContentText("Nesta tela são apresentados os resultados com os postos ordenados por distância")
                            .setStyle(R.style.CustomShowcaseThemeNext)
                            .setShowcaseEventListener(new TutorialStepListener(this))
                            .build();
                    break;
                case 1:
                    tutorial = new ShowcaseView.Builder(this)
                            .withMaterialShowcase()
                            .setTarget(new ViewTarget(
                                    R.id.imgBtnCerto,
                                    this))
                            .setContentTitle("Confirmação de preço:")
                            .setContentText("Clique no botão verde para confirmar o preço atual. " +
                                    "Você ganha 2 pontos por cada confirmação.")
                            .setStyle(R.style.CustomShowcaseThemeNext)
                            .setShowcaseEventListener(new TutorialStepListener(this))
                            .build();
                    break;
                case 2:
                    tutorial = new ShowcaseView.Builder(this)
                            .withMaterialShowcase()
                            .setTarget(new ViewTarget(
                                    R.id.imgBtnErrado,
                                    this))
                            .setContentTitle("Alteração de preço:")
                            .setContentText("Clique no botão vermelho, assim será aberto uma caixa de texto" +
                                    " para alteração do valor. " +
                                    "Você ganha 2 pontos por cada alteração.")
                            .setStyle(R.style.CustomShowcaseThemeNext)
                            .setShowcaseEventListener(new TutorialStepListener(this))
                            .build();
                    break;
                // Sized from the first row's measured width and height; with no row (a search
                // that found no station) the highlight has no size.
                case 3:
                    View listaItem = findViewById(R.id.listaitem);
                    tutorial = new ShowcaseView.Builder(this)
                            .withMaterialShowcase()
                            .setContentTitle("Posto:")
                            .setContentText("Clique no item do posto pra ver informações e abrir o mapa para navegação.")
                            .setTarget(new ViewTarget(
                                    R.id.listaitem,
                                    this))
                            .setShowcaseDrawer(new ShowcaseRectShape(
                                    getResources(),
                                    this,
                                    listaItem == null ? 0 : listaItem.getMeasuredWidth(),
                                    listaItem == null ? 0 : listaItem.getMeasuredHeight()))
                            .setShowcaseEventListener(new TutorialStepListener(this))
                            .build();
                    break;
                case 4:
                    tutorial = new ShowcaseView.Builder(this)
                            .withMaterialShowcase()
                            .setContentTitle("Lembre-se:")
                            .setContentText("Não utilize o aplicativo enquanto estiver dirigindo")
                            .setTarget(Target.NONE)
                            .setStyle(R.style.CustomShowcaseThemeNext)
                            .setShowcaseEventListener(new TutorialStepListener(this))
                            .build();
                    // The last step turns the tour off, so later loads show no tutorial.
                    PreferenceHelper.disableListaTour(this);
                    break;
            }
        }
    }

    /**
     * The reply comes back as updatePrecoOn, and onSuccess credits 2 points only when the reply
     * body is "1".
     */
    public void updatePreco(Posto posto, Context context, int fuelType) {
        new ApiRequest(context, "updatePrecoOn",
                requestFactory.updatePriceRequest(posto, fuelType, context), this);
    }

    /**
     * onSuccess has no branch for updateRate, so its reply triggers nothing in this class.
     */
    public void updateRate(Posto posto, Context context, float avgRateBar) {
        new ApiRequest(context, "updateRate",
                requestFactory.updateRateRequest(avgRateBar, posto.getId()), this);
    }

    /**
     * Likewise, onSuccess has no updateServicos branch, so this reply triggers nothing here.
     */
    public void updateServicos(Posto posto, Context context, int conveniencia, int banheiro, int cartao) {
        new ApiRequest(context, "updateServicos",
                requestFactory.updateServicesRequest(conveniencia, banheiro, cartao, posto.getId()), this);
    }

    /**
     * Clears the click, touch and showcase listeners before removing the view from the window's
     * decor view, so the removed showcase no longer reacts to input.
     */
    public void dismissTutorial(ShowcaseView tutorial) {
        tutorial.setOnClickListener(null);
        tutorial.setOnShowcaseEventListener(null);
        tutorial.setOnTouchListener(null);
        ((ViewGroup) getWindow().getDecorView()).removeView(tutorial);
        tutorial.removeAllViews();
    }

    /**
     * A null list clears the app files and reloads instead of sorting. "Distância" sorts with
     * distanceComparator and "Preço" with priceComparator. Any other value leaves the order
     * unchanged. All four lists must be non-null.
     */
    public void sortPostos(String ordena) {
        if (postos == null) {
            cacheManager.clearAppFiles(this);
            loadPostos();
        } else {
            // compareToIgnoreCase matches the key in any letter case, and the three type lists are
            // sorted with the same comparator as postos.
            if (ordena.compareToIgnoreCase("Distância") == 0) {
                Collections.sort(postos, Posto.distanceComparator);
                Collections.sort(postosTipo1, Posto.distanceComparator);
                Collections.sort(postosTipo3, Posto.distanceComparator);
                Collections.sort(postosTipo4, Posto.distanceComparator);
            } else if (ordena.compareToIgnoreCase("Preço") == 0) {
                Collections.sort(postos, Posto.priceComparator);
                Collections.sort(postosTipo1, Posto.priceComparator);
                Collections.sort(postosTipo3, Posto.priceComparator);
                Collections.sort(postosTipo4, Posto.priceComparator);
            }
            // Rebuilds the displayed rows from the newly ordered list.
            showPostos();
        }
    }

    public void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Both list replies are cached to file and then read back, so every display goes through
     * loadPostosFromCache. A price confirmation adds points without checking the reply body, while
     * a price change adds them only for a "1" reply.
     */
    @Override
    public void onSuccess(String result, String requestID, Context context) {
        if (requestID.compareToIgnoreCase("listaPostos") == 0) {
            cacheManager.writeCacheList(context, result);
            loadPostosFromCache();
        } else if (requestID.compareToIgnoreCase("updatePrecoOn") == 0) {
            if (result.compareToIgnoreCase("1") == 0) {
                showToast("Preço atualizado com sucesso", context);
                // Adds to today's saved total, so 5 points become 7.
                PreferenceHelper.savePointsToday(
                        context,
                        PreferenceHelper.getPointsToday(context) + 2);
            } else
                showToast("Não foi possível atualizar o preço", context);
        } else if (requestID.compareToIgnoreCase("confirmaPreco") == 0) {
            PreferenceHelper.savePointsToday(
                    context,
                    PreferenceHelper.getPointsToday(context) + 2);
            showToast("Preço confirmado com sucesso", context);
        } else if (requestID.compareToIgnoreCase("listaPostosCidades") == 0) {
            cacheManager.writeCacheList(context, result);
            loadPostosFromCache();
        }
    }

    /**
     * Offline, nothing is sent and no points are added, and the user is told so.
     */
    public void confirmaPreco(Posto posto, Context context) {
        // The confirmation uses tipoCombustivel, the fuel type currently listed, together with the
        // stored coordinates.
        if (networkManager.isConnected(context)) {
            new ApiRequest(context, "confirmaPreco",
                    requestFactory.confirmPriceRequest(
                            posto, tipoCombustivel, context,
                            PreferenceHelper.getLatitude(context),
                            PreferenceHelper.getLongitude(context)), this);
        } else {
            Toast.makeText(context, "Sem conexão com internet: o preço não foi confirmado", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With distance order this reads "Buscando por Distância" online and "Buscando por Distância /
     * Busca Offline" offline.
     */
    protected void updateSearchLabel() {
        infoText.setText("Buscando por " + ordenacao + subtitulo);
    }

    /**
     * Each call creates a new adapter over the head of postos and sets the item and button
     * listeners again.
     */
    protected void showPostos() {
        // Quantidade de Postos exibida para o usuário
        View footerView = getLayoutInflater().inflate(R.layout.botao, null);

        // Shows at most quantidadeExibida + 20 rows. With 0 already shown and 35 stations, rows 0
        // to 19 appear; with 12 stations, all 12 appear.
        List infoPostos = postos.subList(0
                , quantidadeExibida + 20 > postos.size() ? postos.size() : quantidadeExibida + 20);

        // Only one footer is ever added; later calls keep the first one in place.
        if (listView.getFooterViewsCount() == 0)
            listView.addFooterView(footerView);

        PostoAdapter postoAdapter = new PostoAdapter(this, R.layout.item_posto,
                infoPostos, tipoCombustivel);
        listView.setAdapter(postoAdapter);

        mostrarMaisButton = footerView.findViewById(R.id.mostrarMais);
        mostrarMaisButton.setOnClickListener(new LoadMoreClickListener(this));

        listView.setOnItemClickListener(new ListaItemClickListener(this));

    }

    /**
     * Order matters. The type lists must exist before sortPostos sorts them. sortPostos also
     * displays the list, so the tutorial runs only after the items exist. A reply that does not
     * parse is not sorted, since sortPostos would reload it and get the same reply again.
     */
    public void loadPostosFromCache() {
        postos = JsonParser.parseStations(cacheManager.readCacheList(this), tipoCombustivel);
        loadPostosTipos();
        // The bar is hidden even when parsing yields null, whereas the offline path hides it only
        // on success.
        progressBar.setVisibility(View.INVISIBLE);
        if (postos != null)
            sortPostos(ordenacao);
        showTutorial();
    }

    /**
     * Offline counterpart: stations are parsed against the stored coordinates, so distances come
     * from the last saved location. When nothing parses, the user gets a message and is sent to
     * MainActivity.
     */
    public void loadPostosOffline() {
        postos = JsonParser.parseNearbyStations(
                cacheManager.readCacheList(this),
                tipoCombustivel,
                PreferenceHelper.getLatitude(ListaActivity.this),
                PreferenceHelper.getLongitude(ListaActivity.this));
        loadPostosTipos();
        if (postos != null) {
            progressBar.setVisibility(View.INVISIBLE);
            sortPostos(ordenacao);
        } else {
            Toast.makeText(this, "Não foi possível realizar a pesquisa offline", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * The connectivity check sets subtitulo before the menu and its search label are built.
     * initAds must run before readIntent because loading uses the views it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (!networkManager.isConnected(this))
            subtitulo = " / Busca Offline";
        else
            subtitulo = "";

        Log.e("Location", PreferenceHelper.getLatitude(ListaActivity.this) + ":" +
                PreferenceHelper.getLongitude(ListaActivity.this));

        initAds();

        readIntent();
    }

    /**
     * Search is hidden offline, both the action view and its menu item. The sorting, fuel type and
     * pull-to-refresh listeners are attached here, so they exist only after the options menu has
     * been created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list, menu);

        MenuItem menuItem = menu.findItem(R.id.searchList);
        MenuItem distanceItem = menu.findItem(R.id.distancia);
        MenuItem priceItem = menu.findItem(R.id.preco);
        MenuItem spinner = menu.findItem(R.id.menuspinner);

        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.setOnSearchClickListener(new SearchButtonListener(this));

        if (!networkManager.isConnected(this))
            searchView.setVisibility(View.INVISIBLE);
        else
            searchView.setVisibility(View.VISIBLE);
        menuItem.setVisible(networkManager.isConnected(this));

        Spinner fuelTypes = (Spinner) MenuItemCompat.getActionView(spinner);
        // Spinner positions start at 0 and fuel ids at 1, so fuel 1 is position 0 and fuel 4 is
        // position 3.
        fuelTypes.setSelection(tipoCombustivel - 1);
        updateSearchLabel();

        distanceItem.setOnMenuItemClickListener(new DistanceSortListener(this, distanceItem));

        priceItem.setOnMenuItemClickListener(new PriceSortListener(this, priceItem));

        fuelTypes.setOnItemSelectedListener(new FuelTypeSelectedListener(this, fuelTypes));

        swipeRefresh = findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(
                new ListaRefreshListener(this)
        );

        return true;
    }

    /**
     * Reads the cached reply three times and parses it for fuel types 1, 3 and 4. sortPostos sorts
     * these lists alongside postos, so they must be set before it runs.
     */
    public void loadPostosTipos() {
        postosTipo1 = JsonParser.parseStations(cacheManager.readCacheList(this), 1);
        postosTipo3 = JsonParser.parseStations(cacheManager.readCacheList(this), 3);
        postosTipo4 = JsonParser.parseStations(cacheManager.readCacheList(this), 4);
    }
}
