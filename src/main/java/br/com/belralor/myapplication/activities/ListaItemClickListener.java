package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import br.com.belralor.myapplication.models.Posto;

import java.util.List;

class ListaItemClickListener implements AdapterView.OnItemClickListener{
    final ListaActivity activity;

    ListaItemClickListener(ListaActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, InfoActivity.class);
        Bundle bundle = new Bundle();
        // Each fuel's price is the clicked station's own (same id), whatever order the lists are in.
        Posto posto = (Posto) activity.postos.get(position);
        intent.putExtra("valorGas", priceOf(activity.postosTipo1, posto));
        intent.putExtra("valorAlc", priceOf(activity.postosTipo3, posto));
        intent.putExtra("valorDie", priceOf(activity.postosTipo4, posto));
        // InfoActivity must read the parcelable under this exact key.
        bundle.putParcelable("br.com.mygass.myapplication.models.posto", posto);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    // The station's price in one fuel's list, 0 when it does not sell that fuel
    private double priceOf(List postos, Posto posto) {
        for (Object item : postos) {
            if (((Posto) item).getId() == posto.getId())
                return ((Posto) item).getPrice();
        }
        return 0;
    }
}
