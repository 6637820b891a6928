/*
 * Lets the user pick a city from a search field in the action bar. searchCities shows a spinner
 * and asks the backend for the city list for searchQuery. onSuccess parses that list and filters
 * it against pendingQuery into a cursor of suggestions, and filterCities can also rerun over the
 * cached list. The selected fuel id arrives from the launching intent. initViews must build the
 * suggestions adapter before onCreateOptionsMenu attaches it to the SearchView.
 */
package br.com.belralor.myapplication.activities;

import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.SimpleCursorAdapter;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.callbacks.ResponseCallback;
import br.com.belralor.myapplication.managers.ApiRequest;
import br.com.belralor.myapplication.models.City;
import br.com.belralor.myapplication.helpers.JsonParser;
import br.com.belralor.myapplication.helpers.RequestFactory;

import java.text.Normalizer;
import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity implements ResponseCallback {

    /**
     * Comes from the "combustivel_id" extra; it is 1 when the extra is absent.
     */
    int fuelId;
    String searchQuery;
    protected ProgressBar progressBar;

    String pendingQuery;
    private ArrayList cities;
    private SearchView searchView;
    SimpleCursorAdapter suggestionsAdapter;
    RequestFactory cityService = new RequestFactory();

    /**
     * Accents are stripped from both the query and the city names by NFD-decomposing them and
     * dropping non-ASCII characters, and the prefix match ignores case. For example, "sao" matches
     * "São Paulo". Each row's _ID is the city's index in the cached list, and its text is "name,
     * state". With no list loaded, the result is an empty cursor.
     */
    void filterCities(String query) {


        String cleanQuery = Normalizer.normalize(query, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        MatrixCursor c = new MatrixCursor(new String[]{BaseColumns._ID,
                "cityName"});

        if (cities != null) {

            for (int i = 0; i < cities.size(); i++) {
                String cleanString = Normalizer.normalize(((City) cities.get(i)).getName(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");


                if (cleanString.toLowerCase().startsWith(cleanQuery.toLowerCase()))
                    c.addRow(new Object[]{i, ((City) cities.get(i)).getName() + ", " + ((City) cities.get(i)).getState()});

            }


        }
        // changeCursor also closes the cursor it replaces.
        suggestionsAdapter.changeCursor(c);
    }

    private void initViews() {
        progressBar = findViewById(R.id.progressBar_Search);
        progressBar.setVisibility(View.INVISIBLE);

        String[] columns = {"cityName"};
        int[] viewIds = {android.R.id.text1};

        // Starts with no cursor and maps the cityName column to text1 of the row layout;
        // filterCities supplies the data.
        suggestionsAdapter = new SimpleCursorAdapter(this,
                R.layout.row, null, columns, viewIds,
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
    }

    /**
     * The request tag is not checked, so any reply is parsed as a city list. The spinner is hidden
     * after the suggestions are built.
     */
    @Override
    public void onSuccess(String response, String apiRequestCode, Context context) {
        Log.e("resposta-cidade", "tt" + response);
        cities = JsonParser.parseCities(response);
        filterCities(pendingQuery);
        searchView.setFocusable(true);
        progressBar.setVisibility(View.INVISIBLE);

    }


    public void searchCities() {

        progressBar.setVisibility(View.VISIBLE);

        // The tag "searchList" is passed to ApiRequest, and the reply comes back in onSuccess.
        new ApiRequest(this, "searchList", cityService.citiesListRequest(searchQuery), this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent searchIntent = getIntent();
        fuelId = searchIntent.getIntExtra("combustivel_id", 1);

        initViews();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setTitle("Digite o nome da cidade");

        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setSuggestionsAdapter(suggestionsAdapter);

        // Opens the search field expanded instead of as an icon.
        searchView.setIconified(false);

        searchView.setOnCloseListener(new SearchCloseListener(this));

        SearchSuggestionListener suggestionsListener = new SearchSuggestionListener(this);
        searchView.setOnSuggestionListener(suggestionsListener);

        SearchQueryListener queryListener = new SearchQueryListener(this);
        searchView.setOnQueryTextListener(queryListener);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.search) {
            // The search item is consumed here, since the SearchView handles its own input.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
