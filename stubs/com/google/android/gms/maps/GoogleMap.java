// Stand-in for Google Maps' GoogleMap, over a plain view: it keeps the markers,
// the camera, the my-location flag and the click listener; a click on the view reports the
// camera target to the listener.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    private final View view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom = 2.0f;
    private boolean myLocationEnabled;
    private OnMapClickListener clickListener;

    GoogleMap(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onMapClick(cameraTarget);
            }
        });
    }

    /** Adds a marker. */
    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
    }

    /** Moves the camera. */
    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.getTarget();
        if (update.getZoom() != null) {
            zoom = update.getZoom();
        }
    }

    /** Shows or hides my location. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Sets the click listener. */
    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public float getZoom() {
        return zoom;
    }

    public View getView() {
        return view;
    }

    public interface OnMapClickListener {

        /** The map was tapped at the point. */
        void onMapClick(LatLng point);
    }
}
