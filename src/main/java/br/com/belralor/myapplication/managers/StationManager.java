/*
 * Fetches nearby fuel stations and keeps fuel prices entered offline until they can be sent.
 * searchStationsNearby turns the stored location into a city and state and queries the server;
 * onSuccess saves the reply to lista.txt, which loadList later copies into the cache list.
 * saveFuelPrice appends a price entry to the JSON array in precos.txt, and syncPendingPrices posts
 * each entry. All file access goes through one FileStorage, and both tags that onSuccess routes
 * are set here.
 */
package br.com.belralor.myapplication.managers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import br.com.belralor.myapplication.callbacks.ResponseCallback;
import br.com.belralor.myapplication.models.HttpRequest;
import br.com.belralor.myapplication.models.Posto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationManager implements ResponseCallback {

    FileStorage storage = new FileStorage();

    public StationManager() {

    }

    /**
     * Reverse-geocodes the location saved in PreferenceHelper into "locality,adminArea". An
     * IOException or no match yields "".
     */
    private String getCityState(Context context) {
        Geocoder gcd = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = new ArrayList<>();
        try {
            addresses = gcd.getFromLocation(PreferenceHelper.getLatitude(context), PreferenceHelper.getLongitude(context), 1);
        } catch (IOException e) {
            Log.e("enderecoerror", e.toString());
            e.printStackTrace();
        }
        if (addresses.size() > 0)
            return addresses.get(0).getLocality() + "," + addresses.get(0).getAdminArea();
        else
            return "";
    }

    // Buscar os postos mais proximos
    public void searchStationsNearby(Context context) {
        String city, state;
        String endereco = getCityState(context);
        // The greedy patterns keep the text before the first comma as city and after the last
        // comma as state: "Campinas,State of São Paulo" gives "Campinas" and "São Paulo". An empty
        // address gives two empty strings.
        city = endereco.replaceAll(",.*", "").trim();
        state = endereco.replaceAll(".*,", "").replaceAll("\\bState of\\b", "").trim();
        HttpRequest request = new HttpRequest();
        request.setUrl("https://fuelprices.example/Posto/src/handlers/postosHandler.php");
        request.addParam("a", "listar2");
        request.addParam("cidade", city);
        request.addParam("estado", state);
        request.addParam("latitude", String.valueOf(PreferenceHelper.getLatitude(context)));
        request.addParam("longitude", String.valueOf(PreferenceHelper.getLongitude(context)));
        // onSuccess uses the tag "listaOff" to send this reply to lista.txt.
        new ApiRequest(context, "listaOff", request, this);
    }

    // Salvar o valor do combustivel de um posto em um arquivo
    public void saveFuelPrice(Posto posto, String price, int fuelId, Context context) {
        JSONArray jArray = null;
        JSONObject jObject = null;
        Log.e("file", String.valueOf(storage.readFile("precos.txt", context).isEmpty()));
        // An empty file starts a fresh array. "NoFile", "error" or malformed text fails to parse
        // and leaves jArray null, so a new array is created below and the unparseable contents are
        // overwritten.
        try {
            if (!storage.readFile("precos.txt", context).isEmpty())
                jArray = new JSONArray(storage.readFile("precos.txt", context));
            else
                jArray = new JSONArray();
        } catch (JSONException e) {
            Log.e("errosave", e.toString());
            e.printStackTrace();
        }
        jObject = new JSONObject();
        try {
            jObject.put("posto_id", posto.getId());
            jObject.put("combustivel_id", fuelId);
            jObject.put("valor", price);
            // Each entry carries the email from preferences at save time, not at sync time.
            jObject.put("email", PreferenceHelper.getEmail(context));
            if (jArray != null) {
                jArray.put(jObject);
            } else {
                jArray = new JSONArray();
                jArray.put(jObject);
            }
        } catch (JSONException e) {
            Log.e("errosave2", e.toString());
            e.printStackTrace();
        }
        // The whole array is rewritten each time, so pending entries accumulate until onSuccess
        // empties the file.
        storage.writeFile("precos.txt", jArray.toString(), context);

    }

    // Recebe a lista obtida no servidor
    @Override
    public void onSuccess(String result, String tag, Context context) {
        if (tag.equals("listaOff"))
            storage.writeFile("lista.txt", result, context);
        // Os precos pendentes so saem do arquivo quando o servidor aceita um deles ("1")
        else if (tag.equals("precoOff") && result.equals("1"))
            storage.writeFile("precos.txt", "", context);
    }


    // Copia a lista salva para o cache
    public void loadList(final Context context) {
        // If lista.txt is absent, the sentinel "NoFile" is what gets cached.
        storage.writeCacheList(context, storage.readFile("lista.txt", context));
    }

    // Envia ao servidor os precos salvos localmente
    public void syncPendingPrices(final Context context) {
        JSONArray jsonArray = null;
        try {
            // An emptied file, "NoFile" or "error" fails to parse, so nothing is sent.
            jsonArray = new JSONArray(storage.readFile("precos.txt", context));
        } catch (JSONException e) {
            Log.e("update", e.toString());
            e.printStackTrace();
        }
        if (jsonArray != null)
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = null;
                Log.e("preco", "update");
                try {
                    // Each entry gets its own request; getString turns the numeric ids stored by
                    // saveFuelPrice into text.
                    jsonObject = jsonArray.getJSONObject(i);
                    HttpRequest request = new HttpRequest();
                    request.setUrl("https://fuelprices.example/Posto/src/handlers/precosTempHandler.php");
                    request.addParam("a", "update");
                    request.addParam("posto_id", jsonObject.getString("posto_id"));
                    request.addParam("combustivel_id", jsonObject.getString("combustivel_id"));
                    request.addParam("email", jsonObject.getString("email"));
                    request.addParam("valor", jsonObject.getString("valor"));
                    new ApiRequest(context, "precoOff", request, this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }
}
