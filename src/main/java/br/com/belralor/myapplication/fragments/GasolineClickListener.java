/*
 * Handles clicks on InfoFragment's gasoline row by opening the shared price dialog for the
 * fragment's posto with fuel code 1.
 */
package br.com.belralor.myapplication.fragments;

import android.view.View;

class GasolineClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    GasolineClickListener(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogs.showPriceDialog(this.fragment.posto, this.fragment.getActivity(), 1);
    }
}
