/*
 * Closing the search view returns to MainActivity; returning true tells the SearchView that its
 * default clear-and-collapse handling is replaced.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {
    final SearchActivity activity;

    SearchCloseListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        return true;
    }
}
