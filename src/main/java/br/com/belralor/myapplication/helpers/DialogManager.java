/*
 * Builds the station dialogs for rating, price editing, price confirmation and services from
 * AlertDialog.Builder and inflated layouts. Each button or keyboard action is a small listener
 * class that receives this manager and uses its fields, so network checks, offline saves and
 * server updates all go through the instances created here. Each show method inflates views and
 * builds dialogs from the given Context, so that Context must be able to host a dialog, such as an
 * Activity. Every cancel button has an empty listener and only closes its dialog.
 */
package br.com.belralor.myapplication.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.activities.ListaActivity;
import br.com.belralor.myapplication.managers.NetworkManager;
import br.com.belralor.myapplication.managers.StationManager;
import br.com.belralor.myapplication.models.Posto;

public class DialogManager {

    /**
     * The price listeners check this to choose between updating the price now and saving it for
     * later.
     */
    NetworkManager networkManager = new NetworkManager();
    /**
     * Listeners call updatePreco, updateRate, updateServicos and confirmaPreco on this instance,
     * not on the Context passed to the show methods.
     */
    ListaActivity activity = new ListaActivity();
    RequestFactory postoService = new RequestFactory();
    /**
     * Stores prices typed while offline, through saveFuelPrice.
     */
    StationManager pendingUpdates = new StationManager();

    public DialogManager() {
    }

    /**
     * The dialog's bar starts from the layout's value, not the station's current rating.
     * RatingSaveListener sends whatever the bar shows when Salvar is pressed.
     */
    public void showRatingDialog(final Context context, final Posto posto) {
        AlertDialog.Builder alertRateBuilder = new AlertDialog.Builder(context);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View textEntryView = factory.inflate(R.layout.rate_dialog, null);

        alertRateBuilder.setView(textEntryView);

        RatingBar rate = textEntryView.findViewById(R.id.rateDialog);
        ((LayerDrawable) rate.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress)
                .setColorFilter(Color.parseColor("#144304"), PorterDuff.Mode.SRC_ATOP);

        alertRateBuilder.setTitle("Classifique este posto");
        alertRateBuilder.setPositiveButton("Salvar", new RatingSaveListener(this, context, posto, rate));
        alertRateBuilder.setNegativeButton("Cancelar", new RatingCancelListener(this));

        AlertDialog rateDialog = alertRateBuilder.create();
        rateDialog.show();
    }

    /**
     * Shows a long toast. Listeners use it for success messages and the offline notice.
     */
    public void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Confirmar calls confirmaPreco for this station, and Cancelar only closes the dialog.
     */
    public void showPriceConfirmDialog(final Posto posto, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Você quer confirmar o preço?")
                .setPositiveButton("Confirmar", new ConfirmPriceListener(this, posto, context));
        builder.setNegativeButton("Cancelar", new ConfirmCancelListener(this));
        builder.create().show();
    }

    // fuelType: 1 = gasoline, 3 = ethanol, 4 = diesel
    public void showPriceDialog(final Posto posto, final Context context, final int fuelType) {
        AlertDialog.Builder alertPrecoBuilder = new AlertDialog.Builder(context);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View textEntryView = factory.inflate(R.layout.preco_dialog, null);

        alertPrecoBuilder.setView(textEntryView);

        // The Salvar button and the keyboard Done action both read this same field.
        EditText editText = textEntryView.findViewById(R.id.edit1);
        // Both save paths parse this text with Double.parseDouble, so the mask must yield a plain
        // decimal such as 5.899.
        editText.addTextChangedListener(InputMask.create("#.###", editText));

        // A code other than 1, 3 or 4 sets no message line, but the code is still passed on to the
        // save listeners.
        if (fuelType == 1)
            alertPrecoBuilder.setMessage("Edite o preço da Gasolina");
        else if (fuelType == 3)
            alertPrecoBuilder.setMessage("Edite o preço do Etanol");
        else if (fuelType == 4)
            alertPrecoBuilder.setMessage("Edite o preço do Diesel");

        alertPrecoBuilder.setTitle(posto.getName());
        alertPrecoBuilder.setPositiveButton("Salvar", new PriceSaveListener(this, editText, context, posto, fuelType));
        alertPrecoBuilder.setNegativeButton("Cancelar", new PriceCancelListener(this));

        AlertDialog preco = alertPrecoBuilder.create();
        preco.show();

        // This is attached after create because it needs the dialog in order to dismiss it on
        // Done. The Salvar button closes the dialog on its own.
        editText.setOnEditorActionListener(new PriceEditorActionListener(this, editText, context, posto, preco, fuelType));


        // getButton returns the buttons only after show has built the dialog, so these calls must
        // stay after show.
        preco.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        preco.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.RED);
    }

    /**
     * Checkboxes start checked only for flags equal to 1. Saving unchanged boxes therefore sends
     * each flag back as 0 or 1, so a stored 2 would come back as 0.
     */
    public void showServicesDialog(final Context context, final Posto posto) {
        AlertDialog.Builder alertServiceBuilder = new AlertDialog.Builder(context);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View textEntryView = factory.inflate(R.layout.servicos_dialog, null);

        alertServiceBuilder.setView(textEntryView);

        final CheckBox convenienceBox = textEntryView.findViewById(R.id.checkBox);
        final CheckBox wcBox = textEntryView.findViewById(R.id.checkBox2);
        final CheckBox creditBox = textEntryView.findViewById(R.id.checkBox3);

        if (posto.getConvenience() == 1) {
            convenienceBox.setChecked(true);
        } else {
            convenienceBox.setChecked(false);
        }

        if (posto.getRestroom() == 1) {
            wcBox.setChecked(true);
        } else {
            wcBox.setChecked(false);
        }

        if (posto.getCreditCard() == 1) {
            creditBox.setChecked(true);
        } else {
            creditBox.setChecked(false);
        }


        alertServiceBuilder.setTitle("Atualize os servicos do posto:");
        alertServiceBuilder.setPositiveButton("Salvar", new ServicesSaveListener(this, posto, convenienceBox, wcBox, creditBox, context));
        alertServiceBuilder.setNegativeButton("Cancelar", new ServicesCancelListener(this));

        AlertDialog services = alertServiceBuilder.create();
        services.show();
    }
}
