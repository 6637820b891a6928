/*
 * Serves as the positive-button handler of the price confirmation dialog. It passes the station
 * and context captured at construction to confirmaPreco on the DialogManager's ListaActivity
 * instance, and reads that field only at click time.
 */
package br.com.belralor.myapplication.helpers;

import android.content.Context;
import android.content.DialogInterface;

import br.com.belralor.myapplication.models.Posto;

class ConfirmPriceListener implements DialogInterface.OnClickListener {
    final DialogManager manager;
    final Posto posto;
    final Context context;

    ConfirmPriceListener(DialogManager dialogManager, Posto posto, Context context) {
        this.manager = dialogManager;
        this.posto = posto;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.manager.activity.confirmaPreco(this.posto, this.context);
    }
}
