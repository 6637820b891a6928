/*
 * Opens the station list for the city suggestion the user taps in SearchActivity, passing the fuel
 * id and finishing the search screen; selection by keys is left to the default handling.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.widget.SearchView;

class SearchSuggestionListener implements SearchView.OnSuggestionListener{
    final SearchActivity activity;

    SearchSuggestionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        String cidadeSuggestion = null;
        if (activity.suggestionsAdapter.getCursor() != null && activity.suggestionsAdapter.getCursor().moveToFirst()) {
            int i = -1;
            // Walks from the first row up to the tapped position, keeping column 1 of each row, so
            // it ends with the tapped row's value: position 2 reads rows 0, 1 and 2. No cursor or
            // an empty one leaves the city null.
            while (i != position) {
                cidadeSuggestion = activity.suggestionsAdapter.getCursor().getString(1);
                activity.suggestionsAdapter.getCursor().moveToNext();
                i++;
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
