/*
 * Serves as the positive-button handler of the services dialog. It turns the three checkbox states
 * into the 0/1 flags that the display code compares against 1 and passes them, in the order
 * convenience, restroom, card, to updateServicos on the manager's ListaActivity instance.
 */
package br.com.belralor.myapplication.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

import br.com.belralor.myapplication.models.Posto;

class ServicesSaveListener implements DialogInterface.OnClickListener {
    final DialogManager manager;
    final Posto posto;
    final CheckBox conveniencesBox;
    final CheckBox wcBox;
    final CheckBox creditBox;
    final Context context;

    ServicesSaveListener(DialogManager dialogManager, Posto posto, CheckBox convenienceBox, CheckBox wcBox, CheckBox creditBox, Context context) {
        this.manager = dialogManager;
        this.posto = posto;
        this.conveniencesBox = convenienceBox;
        this.wcBox = wcBox;
        this.creditBox = creditBox;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Log.e("posto_id", String.valueOf(this.posto.getId()));
        // Checked becomes 1 and unchecked becomes 0, so all three boxes checked sends 1, 1, 1.
        int conv = conveniencesBox.isChecked() ? 1 : 0;
        int wc = wcBox.isChecked() ? 1 : 0;
        int card = creditBox.isChecked() ? 1 : 0;
        // The success toast is shown before updateServicos is called, whatever that call then
        // does.
        this.manager.showToast(this.context, "Serviços atualizados.");
        this.manager.activity.updateServicos(this.posto, this.context, conv, wc, card);
    }
}
