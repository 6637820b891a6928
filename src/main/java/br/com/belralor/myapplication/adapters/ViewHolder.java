package br.com.belralor.myapplication.adapters;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one list row's child views; PostoAdapter stores it as the row's tag to skip repeated
 * lookups.
 */
class ViewHolder {

    ImageButton correctButton;
    ImageButton wrongButton;
    ImageView flagView;

    TextView timeView;
    TextView nameView;
    TextView priceView;
    TextView distanceView;

    int position;

}
