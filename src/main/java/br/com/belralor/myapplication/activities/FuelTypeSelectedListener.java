/*
 * Reloads the cached station list when the user picks a different fuel in the spinner, storing the
 * choice in ListaActivity's static fuel type.
 */
package br.com.belralor.myapplication.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class FuelTypeSelectedListener implements AdapterView.OnItemSelectedListener{
    final ListaActivity listaActivity;
    final Spinner spinner;

    FuelTypeSelectedListener(ListaActivity listaActivity,Spinner spinner){
        this.listaActivity = listaActivity;
        this.spinner = spinner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner positions start at 0 while fuel types start at 1, so position 2 maps to type 3;
        // picking the type already stored does nothing.
        if((spinner.getSelectedItemPosition() + 1) != ListaActivity.tipoCombustivel) {
            listaActivity.progressBar.setVisibility(View.VISIBLE);
            listaActivity.updateSearchLabel();
            ListaActivity.tipoCombustivel = spinner.getSelectedItemPosition() + 1;
            listaActivity.loadPostosFromCache();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
