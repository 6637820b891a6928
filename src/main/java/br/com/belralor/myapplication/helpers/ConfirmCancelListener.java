/*
 * Serves as the negative-button handler of the price confirmation dialog. It does nothing, so the
 * click only closes the dialog.
 */
package br.com.belralor.myapplication.helpers;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final DialogManager manager;

    ConfirmCancelListener(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
