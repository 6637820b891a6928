/*
 * Handles clicks on InfoFragment's diesel row by opening the price dialog for the fragment's posto
 * with fuel code 4.
 */
package br.com.belralor.myapplication.fragments;

import android.view.View;

class DieselClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    DieselClickListener(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dialogs.showPriceDialog(this.fragment.posto, this.fragment.getActivity(), 4);
    }
}
