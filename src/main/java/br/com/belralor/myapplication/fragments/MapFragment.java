/*
 * Shows a station's name, address and brand logo together with a map marker. onCreateView reads
 * the Posto from the arguments, asks the child map fragment for its map asynchronously, fills the
 * text views and copies the coordinates into package-private fields. onMapReady later reads those
 * fields to place the marker and the camera, then installs MapClickListener, which reads the same
 * fields to start navigation.
 */
package br.com.belralor.myapplication.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.helpers.DialogManager;
import br.com.belralor.myapplication.managers.ImageLoader;
import br.com.belralor.myapplication.models.Posto;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapFragment extends Fragment implements OnMapReadyCallback {

    Posto posto;
    double latitude;
    double longitude;
    DialogManager dialogs = new DialogManager();
    private GoogleMap map;

    /**
     * Same brand matching as InfoFragment: case-sensitive contains checks where the first match
     * wins, the generic pump image is the fallback, and a null brand throws.
     */
    private void loadBrandLogo(ImageView image, String brand) {


        ImageLoader imageLoader = new ImageLoader(this.getActivity());

        if (brand.contains("SHELL")) {
            imageLoader.setImage(R.drawable.ic_shell, image, null);
        } else if (brand.contains("PETROBRAS")) {
            imageLoader.setImage(R.drawable.ic_petrobras, image, null);
        } else if (brand.contains("IPIRANGA")) {
            imageLoader.setImage(R.drawable.ic_ipiranga, image, null);
        } else {
            imageLoader.setImage(R.drawable.ic_pump, image, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_map, container, false);

        // Uses the same argument key as InfoFragment. A missing Posto leaves posto null, and the
        // code then throws at getBrand.
        posto = getArguments().getParcelable("br.com.mygass.myapplication.models.posto");

        // The map is a child fragment declared in fragment_map, so it is looked up through the
        // child fragment manager. getMapAsync later calls onMapReady on this fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        TextView nomePosto = rootView.findViewById(R.id.txtNomePosto);
        TextView endereco = rootView.findViewById(R.id.txtEnd);
        TextView cidade = rootView.findViewById(R.id.txtCidade);
        ImageView img = rootView.findViewById(R.id.imgViewBandeiraMaps);

        loadBrandLogo(img, posto.getBrand());
        nomePosto.setText(posto.getName());
        endereco.setText(posto.getAddress());
        cidade.setText(posto.getCity() + ", " + posto.getState());

        // onMapReady reads these fields, and until this line runs both are 0.0.
        this.latitude = posto.getLatitude();
        this.longitude = posto.getLongitude();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read in onCreateView, not here.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // The marker, the camera and later the navigation target all come from the two coordinate
        // fields.
        LatLng londrina = new LatLng(latitude, longitude);
        // Hue 30 tints the default pin to the library's orange.
        map.addMarker(new MarkerOptions().position(londrina).title("Posto")
                .icon(BitmapDescriptorFactory.defaultMarker(30.0f)));

        // The second move sets both the centre and zoom 18, so it supersedes this one.
        map.moveCamera(CameraUpdateFactory.newLatLng(londrina));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(londrina,
                18.0f));

        // The Maps library throws SecurityException here unless location permission has already
        // been granted.
        map.setMyLocationEnabled(true);

        map.setOnMapClickListener(new MapClickListener(this));
    }
}
