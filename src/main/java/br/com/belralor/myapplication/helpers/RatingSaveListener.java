/*
 * Serves as the positive-button handler of the rating dialog. It reads the dialog's RatingBar at
 * click time and sends that float value, together with the station and context captured at
 * construction, to updateRate on the manager's ListaActivity instance.
 */
package br.com.belralor.myapplication.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RatingBar;

import br.com.belralor.myapplication.models.Posto;

class RatingSaveListener implements DialogInterface.OnClickListener {
    final DialogManager manager;
    final Context context;
    final Posto posto;
    final RatingBar ratingBar;

    RatingSaveListener(DialogManager dialogManager, Context context, Posto posto, RatingBar ratingBar) {
        this.manager = dialogManager;
        this.context = context;
        this.posto = posto;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The success toast is shown before updateRate is called, whatever that call then does.
        this.manager.showToast(this.context, "Posto avaliado com sucesso.");
        this.manager.activity.updateRate(this.posto, this.context, this.ratingBar.getRating());
    }
}
