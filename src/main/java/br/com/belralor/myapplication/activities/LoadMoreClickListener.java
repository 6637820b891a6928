/*
 * Shows 20 more stations per click and scrolls to the new end; once the shown count reaches the
 * list size it only shows a toast. With 45 stations and 20 shown, clicks give 40, then 60, then
 * the toast.
 */
package br.com.belralor.myapplication.activities;

import android.view.View;
import android.widget.Toast;

class LoadMoreClickListener implements View.OnClickListener{
    final ListaActivity activity;

    LoadMoreClickListener(ListaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.quantidadeExibida < activity.postos.size()) {
            activity.quantidadeExibida += 20;
            activity.showPostos();
            activity.listView.deferNotifyDataSetChanged();
            activity.listView.setSelection(activity.quantidadeExibida);
            // Posted so the smooth scroll runs after the list has laid out the added rows.
            activity.listView.post(new ScrollToPositionTask(this));
        } else {
            Toast.makeText(activity, "Não há mais resultados", Toast.LENGTH_LONG).show();
        }
    }

}
