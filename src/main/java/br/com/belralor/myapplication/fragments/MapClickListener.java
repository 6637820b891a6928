/*
 * Starts driving navigation to the station on any tap on the map. The tapped point is ignored, and
 * the target is always the fragment's latitude and longitude fields; mode=d asks for driving
 * directions.
 */
package br.com.belralor.myapplication.fragments;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {
    final MapFragment fragment;

    MapClickListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    @Override
    public void onMapClick(LatLng point) {

        String string = "google.navigation:q=" + fragment.latitude + "," + fragment.longitude;
        string += "&mode=d";

        Log.e("string", string);
        Uri gmmIntentUri = Uri.parse(string);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        fragment.startActivity(mapIntent);

    }
}
