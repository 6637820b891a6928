package br.com.belralor.myapplication.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import br.com.belralor.myapplication.models.Posto;

class PriceSaveListener implements DialogInterface.OnClickListener {
    final DialogManager manager;
    final EditText input;
    final Context context;
    final Posto posto;
    final int fuelType;

    PriceSaveListener(DialogManager dialogManager, EditText editText, Context context, Posto posto, int fuelType) {
        this.manager = dialogManager;
        this.input = editText;
        this.context = context;
        this.posto = posto;
        this.fuelType = fuelType;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Empty input is ignored and the dialog just closes. The "#.###" mask empties a lone "."
        // or ",", so the text here is digits with at most one point, as Double.parseDouble needs.
        if (!this.input.getText().toString().isEmpty()) {
            if (this.manager.networkManager.isOnline(this.context)) {
                // When online, posto's price is overwritten before the update is sent.
                this.posto.setPrice(Double.parseDouble(this.input.getText().toString()));
                this.manager.activity.updatePreco(this.posto, this.context, this.fuelType);
            } else {
                // offline: keep the price so it can be sent later
                this.manager.pendingUpdates.saveFuelPrice(this.posto, this.input.getText().toString(), this.fuelType, this.context);
                // posto is left unchanged; saveFuelPrice receives the raw text and fuelType
                // instead.
                this.manager.showToast(this.context, "O preço será atualizado quando houver conexão com internet");
            }
        }
    }
}
