package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ListaItemClickListener implements AdapterView.OnItemClickListener{
    final ListaActivity activity;

    ListaItemClickListener(ListaActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, InfoActivity.class);
        Bundle bundle = new Bundle();
        // The same position indexes postosTipo1, postosTipo3, postosTipo4 and postos. Each list
        // must hold more than position entries.
        intent.putExtra("valorGas",activity.postosTipo1.get(position).getLatitude());
        intent.putExtra("valorAlc",activity.postosTipo3.get(position).getLatitude());
        intent.putExtra("valorDie",activity.postosTipo4.get(position).getLatitude());
        // InfoActivity must read the parcelable under this exact key.
        bundle.putParcelable("br.com.mygass.myapplication.models.posto", activity.postos.get(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
