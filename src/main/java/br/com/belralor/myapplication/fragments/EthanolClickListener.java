/*
 * Handles clicks on InfoFragment's ethanol row by opening the shared price dialog for the
 * fragment's posto with fuel code 3.
 */
package br.com.belralor.myapplication.fragments;

import android.view.View;

class EthanolClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    EthanolClickListener(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogs.showPriceDialog(this.fragment.posto, fragment.getActivity(), 3);
    }
}
