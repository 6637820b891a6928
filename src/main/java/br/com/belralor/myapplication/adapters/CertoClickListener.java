/*
 * Click handler for a row's confirm button: it keeps the adapter and row position, then passes
 * that row's Posto and context to DialogManager.
 */
package br.com.belralor.myapplication.adapters;

import android.view.View;

import br.com.belralor.myapplication.models.Posto;

class CertoClickListener implements View.OnClickListener{
    final int position;
    final PostoAdapter adapter;

    CertoClickListener(PostoAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        adapter.dialogs.showPriceConfirmDialog((Posto)adapter.postos.get(position), adapter.context);
    }
}
