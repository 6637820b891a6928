/*
 * Swipe-to-refresh handler for the station list: it empties the list and reloads either the nearby
 * stations (source "main") or a city's stations (source "cidade"); any other source leaves the
 * list untouched.
 */
package br.com.belralor.myapplication.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class ListaRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final ListaActivity activity;

    ListaRefreshListener(ListaActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if(activity.source.equals("main")){
            activity.swipeRefresh.setRefreshing(true);
            activity.postos.clear();
            // Detaching the adapter stops the list from drawing rows for the data just cleared
            // until the reload supplies new ones.
            activity.listView.setAdapter(null);
            activity.listView.deferNotifyDataSetChanged();
            activity.loadPostos();
            activity.swipeRefresh.setRefreshing(false);
        }else if(activity.source.equals("cidade")){
            activity.swipeRefresh.setRefreshing(true);
            activity.postos.clear();
            activity.listView.setAdapter(null);
            activity.listView.deferNotifyDataSetChanged();
            activity.loadPostosCidade();
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
