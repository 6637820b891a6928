/*
 * Click handler for a row's wrong button: on click it passes the row's Posto, the adapter's
 * context and listType to DialogManager's price dialog.
 */
package br.com.belralor.myapplication.adapters;

import android.view.View;

import br.com.belralor.myapplication.models.Posto;

class ErradoClickListener implements View.OnClickListener{
    final int position;
    final PostoAdapter adapter;

    ErradoClickListener(PostoAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.dialogs.showPriceDialog((Posto)adapter.postos.get(position), adapter.context, adapter.listType);
    }
}
