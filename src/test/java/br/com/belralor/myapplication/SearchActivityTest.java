/*
 * Tests SearchActivity's city search: suggestions loaded from FuelServer, filtering of longer
 * queries, and the intents opened by choosing, submitting or closing. open starts the server and
 * an activity for fuel id 3, then waits for the toolbar's search item before reading its
 * SearchView; every test relies on that order. type enters a query, waits for the progress bar to
 * go away, and reads the suggestion rows as the adapter renders them.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import br.com.belralor.myapplication.activities.ListaActivity;
import br.com.belralor.myapplication.activities.MainActivity;
import br.com.belralor.myapplication.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FuelServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private FuelServer server;
    private SearchActivity activity;
    private SearchView searchView;
    private View progress;

    @Before
    public void open() {
        server = TestSupport.startServer();
        Intent intent = new Intent().putExtra("combustivel_id", 3);
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The search item may not exist right after setup, so the test waits for it before reading
        // its action view.
        TestSupport.await(() -> searchItem() != null);
        searchView = (SearchView) searchItem().getActionView();
        progress = activity.findViewById(R.id.progressBar_Search);
    }

    @After
    public void stop() {
        server.stop();
    }

    private MenuItem searchItem() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
    }

    private View androidView(String name) {
        // Internal SearchView parts such as search_src_text have no public R.id constant, so their
        // ids are looked up by name in the android package.
        return searchView.findViewById(activity.getResources().getIdentifier(name, "id", "android"));
    }

    private List<String> type(String text) {
        searchView.setQuery(text, false);
        // Suggestions are read only once the progress bar is no longer visible.
        TestSupport.await(() -> progress.getVisibility() != View.VISIBLE);
        CursorAdapter adapter = searchView.getSuggestionsAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rendering each row through the adapter and reading text1 yields the text shown in
            // the dropdown.
            View row = adapter.getView(i, null, new FrameLayout(activity));
            shown.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        return shown;
    }

    @Test
    public void searchViewOpensExpandedWithTitle() {
        assertFalse(searchView.isIconified());
        assertEquals("Digite o nome da cidade", searchItem().getTitle().toString());
    }

    @Test
    public void twoLettersAskTheServerAndMoreLettersFilterLocally() {
        searchView.setQuery("Sa", false);
        // Two letters start loading at once, shown by the progress bar being visible before any
        // wait.
        assertEquals(View.VISIBLE, progress.getVisibility());
        List<String> loaded = type("Sa");
        assertEquals(9, loaded.size());
        assertTrue(loaded.contains("Salvador, BA"));
        // Longer queries narrow the 9 loaded cities, ignoring case and accents: "SAO" matches
        // three "São" cities, and "Sao Jose dos P" leaves one.
        assertEquals(List.of("São José dos Campos, SP", "São José dos Pinhais, PR", "São Paulo, SP"), type("SAO"));
        assertEquals(List.of("São José dos Pinhais, PR"), type("Sao Jose dos P"));
    }

    @Test
    public void choosingASuggestionOpensTheListForThatCity() {
        type("Sa");
        type("Sao");
        ((AutoCompleteTextView) androidView("search_src_text")).showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 2 of the "Sao" suggestions is expected to be São Paulo, SP.
        shadowOf(activity.getApplication()).getLatestListPopupWindow().performItemClick(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cidade", started.getStringExtra("source"));
        assertEquals("São Paulo, SP", started.getStringExtra("cidade"));
        assertEquals(3, started.getIntExtra("combustivel_id", 0));
    }

    @Test
    public void submittingOpensTheListForTheFirstSuggestion() {
        type("sa");
        type("Santo");
        // Submitting "Santo" opens the list for the first suggestion, Santo Amaro, BA, rather than
        // for the typed text.
        searchView.setQuery("Santo", true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cidade", started.getStringExtra("source"));
        assertEquals("Santo Amaro, BA", started.getStringExtra("cidade"));
        assertEquals(3, started.getIntExtra("combustivel_id", 0));
    }

    @Test
    public void closingTheSearchViewOpensMain() {
        // The close button is visible because the search view opens expanded.
        View close = androidView("search_close_btn");
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
