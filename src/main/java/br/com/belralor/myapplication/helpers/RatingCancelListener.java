/*
 * Serves as the negative-button handler of the rating dialog. It does nothing, so the click only
 * closes the dialog.
 */
package br.com.belralor.myapplication.helpers;

import android.content.DialogInterface;

class RatingCancelListener implements DialogInterface.OnClickListener {
    final DialogManager manager;

    RatingCancelListener(DialogManager dialogManager) {
        this.manager = dialogManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
