/*
 * Binds a list of Posto items to item_posto rows. getView inflates or recycles a row, caches its
 * views in a ViewHolder, and fills in the name, price, distance, elapsed time and brand logo. Each
 * bind attaches new Certo and Errado click listeners that hold this adapter and the row position.
 * When clicked, they read postos, context, dialogs and listType from the adapter, so those fields
 * must stay set for the adapter's lifetime.
 */
package br.com.belralor.myapplication.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.activities.ListaActivity;
import br.com.belralor.myapplication.helpers.DialogManager;
import br.com.belralor.myapplication.managers.ImageLoader;
import br.com.belralor.myapplication.models.Posto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PostoAdapter extends ArrayAdapter {
    /**
     * Last item bound by getView; each call overwrites it, so it only has meaning during a bind.
     */
    private Posto posto;

    List postos;


    DialogManager dialogs = new DialogManager();
    ListaActivity listaActivity = new ListaActivity();
    Context context;

    /**
     * Code from the constructor that ErradoClickListener passes on to the price dialog.
     */
    int listType;

    public PostoAdapter(Context context, int resource, List data, int code) {
        super(context, resource, data);
        this.context = context;
        this.postos = data;
        this.listType = code;
    }


    /**
     * Keeps at most the first 20 characters, so a 25-character name comes back as its first 20 and
     * shorter names come back unchanged. A null name would throw.
     */
    private String truncateName(String nome){

        if (nome.length()>20) {
            nome = nome.substring(0, 20);
        }

        return nome;

    }

    // Picks the brand logo from the distributor name
    private void loadFlag(ImageView targetImage, String brand){
        // Substrings are tested in a fixed order and the first match wins. Matching is
        // case-sensitive, so only upper-case names match, and any other or empty name gets the
        // pump icon. A new loader is created for every bound row.
        ImageLoader loader = new ImageLoader(context);

        if(brand.contains("RAIZEN")){
            loader.setImage(R.drawable.ic_shell, targetImage, null);
        }
        else if(brand.contains("PETROBRAS")){
            loader.setImage(R.drawable.ic_petrobras, targetImage, null);
        }
        else if(brand.contains("IPIRANGA")){
            loader.setImage(R.drawable.ic_ipiranga, targetImage, null);
        }
        else if (brand.contains("TOTAL")){
            loader.setImage(R.drawable.ic_total, targetImage, null);
        }
        else if (brand.contains("ALESAT")){
            loader.setImage(R.drawable.ic_ale, targetImage, null);
        }
        else{
            loader.setImage(R.drawable.ic_pump, targetImage, null);
        }

    }


    /**
     * Parses time as yyyy-MM-dd HH:mm:ss in UTC and reports the gap to now. On a parse error,
     * dateOld keeps its creation time, which is just after rightNow, so the gap is about zero and
     * the text reads 0 minutos atrás.
     */
    private String timeAgo(String time){

        String tempoAtras = "";

        Calendar rightNow = Calendar.getInstance();
        Calendar dateOld = Calendar.getInstance();


        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));

        try {
            Date dateRef = sdFormat.parse(time);

            dateOld.setTime(dateRef);
        } catch (ParseException e) {
            Log.e("errodata", e.toString());
            e.printStackTrace();
        }

        long timeMemoria = rightNow.getTimeInMillis() - dateOld.getTimeInMillis();
        // Integer division truncates each unit. For example, 90 minutes gives diffDays 0,
        // diffMinutes 90 and diffHours 1, so the text reads 1 horas atrás.
        long diffDays = timeMemoria / (24 * 60 * 60 * 1000);
        long diffMinutes = timeMemoria / (60 * 1000);
        long diffHours = diffMinutes / 60;


        // A gap of 1000 days or more counts as never updated. Under one day the text shows hours,
        // and under one hour it shows minutes.
        if (diffDays < 1000) {
            if (diffDays == 0){
                if (diffHours == 0){
                    tempoAtras = diffMinutes + " minutos atrás";
                }
                else{
                    tempoAtras = diffHours + " horas atrás";
                }
            }
            else{
                tempoAtras = diffDays + " dias atrás";
            }
        }
        else{
            tempoAtras = "Nunca foi atualizado";
        }

        return tempoAtras;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Only a fresh row is inflated and given a ViewHolder tag; a recycled convertView already
        // carries one.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.item_posto, parent,  false);

            holder = new ViewHolder();
            holder.correctButton = convertView.findViewById(R.id.imgBtnCerto);
            holder.wrongButton = convertView.findViewById(R.id.imgBtnErrado);

            holder.flagView = convertView.findViewById(R.id.imgViewBandeira);

            holder.nameView = convertView.findViewById(R.id.txtViewNomePosto);
            holder.priceView = convertView.findViewById(R.id.txtViewPreco);
            holder.distanceView = convertView.findViewById(R.id.txtViewDistancia);
            holder.timeView = convertView.findViewById(R.id.txtViewTempo);
            holder.position = position;
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }


        posto = (Posto) this.getItem(position);


        // Voting is only offered for stations within 1.5 km
        if (posto.getDistance() > 1.5){
            // Both branches set visibility because a recycled row keeps the state of the item it
            // showed before. A distance of exactly 1.5 still shows the buttons.
            holder.correctButton.setVisibility(View.INVISIBLE);
            holder.wrongButton.setVisibility(View.INVISIBLE);
        }

        else {
            holder.correctButton.setVisibility(View.VISIBLE);
            holder.wrongButton.setVisibility(View.VISIBLE);
        }


        holder.nameView.setText(truncateName(posto.getName()));


        // Non-focusable buttons inside the row let the ListView still receive clicks on the row
        // itself.
        holder.wrongButton.setFocusable(false);

        // A new listener on every bind captures the current position, so a recycled row's buttons
        // act on the item it now shows.
        holder.wrongButton.setOnClickListener(new ErradoClickListener(this, position));

        holder.correctButton.setFocusable(false);




        holder.correctButton.setOnClickListener(new CertoClickListener(this, position));


        holder.timeView.setText(timeAgo(posto.getDate()));
        // The distance is shown in km and the price with three decimals. String.format
        // uses the device locale for the decimal separator.
        holder.distanceView.setText(String.format("Distância: %.2f km",  posto.getDistance()));
        holder.priceView.setText(String.format("R$ %.3f",  posto.getPrice()));

        // The logo is chosen from the brand text by loadFlag.
        loadFlag(holder.flagView, posto.getBrand());


        return convertView;

    }
}
