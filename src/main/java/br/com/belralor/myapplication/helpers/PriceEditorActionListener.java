/*
 * Lets the keyboard Done action save a price without pressing Salvar. With non-empty text it
 * either applies the price online or stores it for later, the same split PriceSaveListener makes
 * for the button. Other actions and empty text do nothing.
 */
package br.com.belralor.myapplication.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import br.com.belralor.myapplication.models.Posto;

class PriceEditorActionListener implements TextView.OnEditorActionListener {
    final DialogManager manager;
    final EditText input;
    final Context context;
    final Posto posto;
    final AlertDialog dialog;
    final int fuelType;

    PriceEditorActionListener(DialogManager dialogManager, EditText editText, Context context, Posto posto, AlertDialog alertDialog, int fuelType) {
        this.manager = dialogManager;
        this.input = editText;
        this.context = context;
        this.posto = posto;
        this.dialog = alertDialog;
        this.fuelType = fuelType;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done with some text proceeds, and other IME actions such as Next are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE && !this.input.getText().toString().isEmpty()) {
            // When online, the parsed price is set on the station, updatePreco receives the fuel
            // code, and the dialog closes: typing "5.899" in the diesel dialog sets 5.899 and
            // sends code 4.
            if (this.manager.networkManager.isOnline(this.context)) {
                this.posto.setPrice(Double.parseDouble(this.input.getText().toString()));
                this.manager.activity.updatePreco(this.posto, this.context, this.fuelType);
                this.dialog.dismiss();
            } else {
                // When offline, the raw text is stored with the fuel code and a notice is shown.
                // The dialog stays open, because only the online path dismisses it.
                this.manager.pendingUpdates.saveFuelPrice(this.posto, this.input.getText().toString(), this.fuelType, this.context);
                this.manager.showToast(this.context, "O preço será atualizado quando houver conexão com internet");
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs.
        return false;
    }
}
