/*
 * Handles clicks on InfoFragment's services area by opening the services dialog for the fragment's
 * posto, whose checkboxes start from the station's flags.
 */
package br.com.belralor.myapplication.fragments;

import android.view.View;

class ServicesClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    ServicesClickListener(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialogs.showServicesDialog(fragment.getActivity(), fragment.posto);
    }
}
