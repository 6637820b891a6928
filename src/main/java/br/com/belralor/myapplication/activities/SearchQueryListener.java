/*
 * Drives city search in SearchActivity: a two-character query starts a new city search, any other
 * length filters the loaded suggestions, and submitting opens the station list for the first
 * suggested city and finishes the search screen.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchActivity activity;

    SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a length of exactly two starts a search; the same text is saved as searchQuery
        // before the call and as pendingQuery after it.
        if (newText.length() == 2) {
            activity.searchQuery = newText;
            activity.searchCities();
            activity.pendingQuery = newText;

        } else {
            Log.e("adapter","adapter");
            activity.filterCities(newText);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        String cidadeSuggestion = null;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (activity.suggestionsAdapter.getCursor() != null && activity.suggestionsAdapter.getCursor().moveToFirst()) {
            int position = -1;

            // The counter starts at -1 and stops at 0, so the body runs once and reads column 1 of
            // the first row; with no cursor or no rows the city extra is null.
            while (position != 0) {
                cidadeSuggestion = activity.suggestionsAdapter.getCursor().getString(1);
                activity.suggestionsAdapter.getCursor().moveToNext();
                position++;
            }
        }
        Intent intent = new Intent(activity, ListaActivity.class);
        intent.putExtra("combustivel_id", activity.fuelId);
        intent.putExtra("source", "cidade");
        intent.putExtra("cidade", cidadeSuggestion);
        activity.startActivity(intent);
        activity.finish();
        return false;

    }
}
