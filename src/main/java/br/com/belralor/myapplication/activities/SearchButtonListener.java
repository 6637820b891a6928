/*
 * Collapses the list screen's search view and then opens SearchActivity, so the search box is
 * already closed on the list screen behind it.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.view.View;

class SearchButtonListener implements View.OnClickListener {
    final ListaActivity activity;

    SearchButtonListener(ListaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchView.setIconified(true);
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
