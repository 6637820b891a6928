/*
 * Shows one station's details and lets the user edit its prices, rating and services. onCreate
 * reads the Posto and three prices from the arguments, and onCreateView then inflates and binds
 * them, so bindViews depends on that lifecycle order. The listeners that bindViews attaches keep a
 * reference to this fragment and read its package-private posto and dialogs fields only when they
 * fire, so every dialog goes through the one DialogManager. Missing prices read as 0.0. With gas
 * at 0.0 the ethanol/gas ratio is Infinity, which suggests gasoline, or NaN when ethanol is also
 * 0.0, which fails the test and suggests ethanol.
 */
package br.com.belralor.myapplication.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.helpers.DialogManager;
import br.com.belralor.myapplication.managers.ImageLoader;
import br.com.belralor.myapplication.models.Posto;

public class InfoFragment extends Fragment {

    /**
     * Read by the listener classes at the moment they fire, not copied into them.
     */
    Posto posto;
    /**
     * One manager per fragment, shared by every listener attached in bindViews.
     */
    DialogManager dialogs = new DialogManager();
    /**
     * All three prices come from the arguments in onCreate, and getDouble gives 0.0 for an absent
     * key.
     */
    private double alcoholPrice;
    private double dieselPrice;

    private double gasPrice;

    /**
     * Needs posto and the three prices already set by onCreate; a null posto throws at
     * getBrand.
     */
    private void bindViews(View view) {
        TextView nomePosto = view.findViewById(R.id.txtNomePosto);
        TextView endereco = view.findViewById(R.id.txtEnd);
        TextView previsao = view.findViewById(R.id.txtResultSugestao);
        TextView cidade = view.findViewById(R.id.txtCidade);
        TextView txtAlcValue = view.findViewById(R.id.txtValorEta);
        TextView txtGasValue = view.findViewById(R.id.txtValorGas);
        TextView txtDiesValue = view.findViewById(R.id.txtValorDie);
        ImageView wcImg = view.findViewById(R.id.imgViewWc);
        ImageView bandeiraImg = view.findViewById(R.id.imgViewBandeiraMaps);
        ImageView convenienciesImage = view.findViewById(R.id.imgViewConve);
        ImageView cardImg = view.findViewById(R.id.imgViewCred);
        RatingBar rating = view.findViewById(R.id.rate);
        LinearLayout services = view.findViewById(R.id.linearServices);
        RelativeLayout ethanolRelative = view.findViewById(R.id.relativeEta);
        RelativeLayout dieselRelative = view.findViewById(R.id.relativeDie);
        RelativeLayout gasRelative = view.findViewById(R.id.relativeGas);

        // Each row has its own listener class, and the classes differ only in the fuel code they
        // pass to showPriceDialog.
        ethanolRelative.setOnClickListener(new EthanolClickListener(this));
        dieselRelative.setOnClickListener(new DieselClickListener(this));
        gasRelative.setOnClickListener(new GasolineClickListener(this));

        loadBrandLogo(bandeiraImg, posto.getBrand());
        nomePosto.setText(posto.getName());
        endereco.setText(posto.getAddress());
        cidade.setText(posto.getCity() + ", " + posto.getState());
        // Concatenation uses Double.toString with no rounding to cents, so 5.9 shows as "R$ 5.9"
        // and 4.899 as "R$ 4.899".
        txtAlcValue.setText("R$ " + alcoholPrice);
        txtGasValue.setText("R$ " + gasPrice);
        txtDiesValue.setText("R$ " + dieselPrice);

        // ethanol is only suggested while it costs at most 70% of the gasoline price
        if (alcoholPrice / gasPrice > 0.7) previsao.setText(" Abasteça com Gasolina");
        else previsao.setText(" Abasteça com Etanol");

        // Each flag shows its icon only when it equals 1. Any other value uses INVISIBLE, which
        // keeps the icon's space in the layout.
        if (posto.getConvenience() == 1) {
            convenienciesImage.setVisibility(View.VISIBLE);
        } else {
            convenienciesImage.setVisibility(View.INVISIBLE);
        }
        if (posto.getRestroom() == 1) {
            wcImg.setVisibility(View.VISIBLE);
        } else {
            wcImg.setVisibility(View.INVISIBLE);
        }
        if (posto.getCreditCard() == 1) {
            cardImg.setVisibility(View.VISIBLE);
        } else {
            cardImg.setVisibility(View.INVISIBLE);
        }
        // Only the filled stars' layer is tinted; SRC_ATOP keeps the star shapes. This is the
        // same green as the rating dialog.
        ((LayerDrawable) rating.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress)
                .setColorFilter(Color.parseColor("#144304"), PorterDuff.Mode.SRC_ATOP);
        Log.e("rate", String.valueOf(posto.getRating()));
        // The stored double is narrowed to the float that RatingBar takes.
        rating.setRating((float) posto.getRating());
        // RatingTouchListener returns false, so the bar still handles the touch itself while the
        // rating dialog opens.
        rating.setOnTouchListener(new RatingTouchListener(this));
        services.setOnClickListener(new ServicesClickListener(this));
    }


    /**
     * The checks run in order and are case-sensitive, so the first brand found wins: "POSTO SHELL"
     * gets the Shell logo, while "shell" in lowercase falls through to the generic pump. A null
     * brand throws at contains.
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
        View v = inflater.inflate(R.layout.fragment_info, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments Bundle must be set before the fragment is attached; otherwise getArguments
        // is null and these reads throw.
        this.posto = getArguments().getParcelable("br.com.mygass.myapplication.models.posto");
        this.gasPrice = getArguments().getDouble("valorGas");
        this.alcoholPrice = getArguments().getDouble("valorAlc");
        this.dieselPrice = getArguments().getDouble("valorDie");

    }
}
