/*
 * Opens SearchActivity with the spinner's fuel as a 1-based id, so spinner position 0 sends
 * combustivel_id 1.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.view.View;

class SearchStartClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("combustivel_id", activity.fuelSpinner.getSelectedItemPosition() + 1);
        activity.startActivity(intent);
    }
}
