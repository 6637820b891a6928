/*
 * Sends an analytics click event, then opens the station list for the spinner's fuel with source
 * "main", the value ListaRefreshListener checks to reload nearby stations on refresh.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class TrackedSearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    TrackedSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Build and send an Event.
        activity.tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Procura-Posto")
                .setAction("Clica-Botao")
                .setLabel("Clique").build());
        Intent intent = new Intent(activity, ListaActivity.class);
        // Spinner position 0 becomes fuel id 1.
        intent.putExtra("combustivel_id", activity.fuelSpinner.getSelectedItemPosition() + 1);
        intent.putExtra("source", "main");
        activity.startActivity(intent);
        activity.onStop();
    }


}
