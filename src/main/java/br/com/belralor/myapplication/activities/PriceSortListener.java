/*
 * Handles the sort-by-price menu item: it checks the item, records "Preço" as the sort order,
 * re-sorts the stations and refreshes the search label, leaving the click unconsumed.
 */
package br.com.belralor.myapplication.activities;

import android.view.MenuItem;

class PriceSortListener implements MenuItem.OnMenuItemClickListener {
    final ListaActivity listaActivity;
    final MenuItem menuItem;

    PriceSortListener(ListaActivity listaActivity, MenuItem menuItem) {
        this.listaActivity = listaActivity;
        this.menuItem = menuItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Checks the item captured at construction, not the parameter of the same name.
        this.menuItem.setChecked(true);

        listaActivity.ordenacao = "Preço";
        listaActivity.sortPostos(listaActivity.ordenacao);
        listaActivity.updateSearchLabel();
        return false;
    }
}
