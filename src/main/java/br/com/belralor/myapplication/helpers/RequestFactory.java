/*
 * Builds HttpRequest descriptions for the station, price and city endpoints: each method sets a
 * handler URL, an action name in parameter a, and the remaining values as string parameters, then
 * returns the object without sending it. ApiRequest later posts the URL with these parameters as
 * form fields. The class keeps no state, so one instance can build any number of requests.
 */
package br.com.belralor.myapplication.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.belralor.myapplication.managers.PreferenceHelper;
import br.com.belralor.myapplication.models.HttpRequest;
import br.com.belralor.myapplication.models.Posto;

// Classe com uma fábrica de requisições
// Guarda as urls em diferentes métodos

public class RequestFactory
{

    //Método para a atualização do rate.
    public HttpRequest updateRateRequest(float value, int postId)
    {
        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        request.setUrl("https://postos.example/Posto/src/handlers/postosHandler.php");
        request.addParam("a", "updateRate");
        // String.valueOf on a float or double uses Java's default formatting, so 4.5 becomes "4.5"
        // and very small magnitudes switch to exponent form, e.g. 0.0001 becomes "1.0E-4".
        request.addParam("rate", String.valueOf(value));
        request.addParam("posto_id", String.valueOf(postId));

        return request;
    }

    //Método para a pesquisar de postos proximos a uma determinada localização.
    public HttpRequest searchCityRequest(int typeId, double latitude, double longitude, String cityName, String stateId)
    {
        HttpRequest request = new HttpRequest();
        request.setUrl("https://postos.example/Posto/src/handlers/postosHandler.php");
        request.addParam("a", "searchCidade");
        request.addParam("combustivel_id", String.valueOf(typeId));
        request.addParam("latitude", String.valueOf(latitude));
        request.addParam("longitude", String.valueOf(longitude));
        request.addParam("cidade", cityName);
        request.addParam("uf", stateId);
        return request;
    }

    //Método para a atualização do posto.
    public HttpRequest updateServicesRequest(int convenience, int restroom,int creditCard, int stationId)
    {
        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        request.setUrl("https://postos.example/Posto/src/handlers/postosHandler.php");
        request.addParam("a", "updateServicos");
        // Service flags are sent as the ints given, with no range check on the values.
        request.addParam("conveniencia", String.valueOf(convenience));
        request.addParam("banheiro", String.valueOf(restroom));
        request.addParam("cred", String.valueOf(creditCard));
        request.addParam("posto_id", String.valueOf(stationId));

        return request;
    }

    //Método para a mostrar posições mais proxímas de um determinado ponto
    public HttpRequest nearbyRequest(Context context, int fuelId, double latitude, double longitude)
    {
        HttpRequest request = new HttpRequest();
        request.setUrl("https://postos.example/Posto/src/handlers/postosHandler.php");

        request.addParam("a", "nearby");
        request.addParam("combustivel_id", String.valueOf(fuelId));
        request.addParam("latitude", String.valueOf(latitude));
        request.addParam("longitude", String.valueOf(longitude));
        // The search radius comes from the default shared preferences under the key example_text,
        // stored as a string; when it is unset, "10" is sent.
        SharedPreferences pSharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        request.addParam("distancia",pSharedPref.getString("example_text", "10"));

        return request;
    }

    //Método para atualizar o preço de um combústivel de um Posto.
    public HttpRequest updatePriceRequest(Posto station, int typeId, Context ctx)
    {
        HttpRequest request = new HttpRequest();
        request.setUrl("https://postos.example/Posto/src/handlers/precosTempHandler.php");

        request.addParam("a", "update");
        // The price sent is the one currently held in the station object, so the caller must set
        // the new value on the Posto before building this request.
        request.addParam("posto_id", String.valueOf(station.getId()));
        request.addParam("combustivel_id", String.valueOf(typeId));
        // The email is read from stored preferences through PreferenceHelper at build time rather
        // than passed in by the caller.
        request.addParam("email", PreferenceHelper.getEmail(ctx));
        request.addParam("valor", String.valueOf(station.getPrice()));

        return request;
    }

    //Método para a confirmação do preço de um Posto.
    public HttpRequest confirmPriceRequest(Posto station, int typeId, Context ctx, double usrLat, double usrLon)
    {
        HttpRequest request = new HttpRequest();
        request.setUrl("https://postos.example/Posto/src/handlers/precosAtuaisHandler.php");

        request.addParam("a", "confirma");
        request.addParam("posto_id", String.valueOf(station.getId()));
        request.addParam("combustivel_id", String.valueOf(typeId));
        request.addParam("email", PreferenceHelper.getEmail(ctx));
        // Sends two coordinate pairs: latitude/longitude for the user and
        // postolatitude/postolongitude for the station's stored position.
        request.addParam("latitude", String.valueOf(usrLat));
        request.addParam("longitude", String.valueOf(usrLon));
        request.addParam("postolatitude", String.valueOf(station.getLatitude()));
        request.addParam("postolongitude", String.valueOf(station.getLongitude()));

        return request;
    }

    //Método para selecionar as cidades.
    public HttpRequest citiesListRequest(String letters)
    {
        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        request.setUrl("https://postos.example/Posto/src/handlers/cidadesHandler.php");
        request.addParam("a", "listar");
        // The partial city name is sent as parameter l exactly as given, with no trimming or case
        // change.
        request.addParam("l", letters);

        return request;
    }
}
