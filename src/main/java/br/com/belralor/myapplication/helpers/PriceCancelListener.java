/*
 * Serves as the negative-button handler of the price dialog. It does nothing, so the click only
 * closes the dialog.
 */
package br.com.belralor.myapplication.helpers;

import android.content.DialogInterface;

class PriceCancelListener implements DialogInterface.OnClickListener {
    final DialogManager manager;

    PriceCancelListener(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
