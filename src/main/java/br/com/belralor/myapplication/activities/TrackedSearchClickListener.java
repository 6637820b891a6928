package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.view.View;

class TrackedSearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    TrackedSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Build and send an Event.
        activity.tracker.a(new com.google.android.gms.analytics.p()
                .a("Procura-Posto")
                .b("Clica-Botao")
                .c("Clique").a());
        // The analytics event is sent before navigating.
        Intent intent = new Intent(activity, ListaActivity.class);
        intent.putExtra("combustivel_id", activity.fuelSpinner.getSelectedItemPosition() + 1);
        // With source "main", ListaActivity's pull-to-refresh calls loadPostos instead of the city
        // load.
        intent.putExtra("source", "main");
        activity.startActivity(intent);
        // onStop is called directly after the new activity starts.
        activity.onStop();
    }


}
