/*
 * Turns server JSON text into app models: lists of City, lists of Posto filtered by fuel id, and a
 * single UserSession, plus a great-circle distance helper used by the nearby parser. Each parser
 * builds its result inside one try block, so a malformed string or any missing or wrongly typed
 * key in any processed row makes the whole method return null instead of a partial result. An
 * empty JSON array yields an empty list, so callers must tell null (failure) apart from empty (no
 * matches).
 */
package br.com.belralor.myapplication.helpers;

import android.util.Log;

import br.com.belralor.myapplication.models.Posto;
import br.com.belralor.myapplication.models.City;
import br.com.belralor.myapplication.models.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// classe para o parse dos objetos JSON apartir das strings passadas por parametro

public class JsonParser {

    //Método para calcular a distância em km entre dois pontos
    public static double distanceKm(double lat1, double lng1, double lat2, double lng2)
    {
        // Mean Earth radius in kilometres; the result is the central angle in radians times this
        // radius.
        double earthRadius = 6371.01;
        // Spherical law of cosines: the acos argument is the cosine of the angle between the two
        // points. Example: (0,0) to (0,1) gives cos(1°), acos gives 1° = 0.017453 rad, and times
        // 6371.01 that is about 111.2 km.
        double dist = Math.acos( Math.cos(Math.toRadians(lat1))*Math.cos(Math.toRadians(lat2))*Math.cos(Math.toRadians(lng2)-Math.toRadians(lng1))
                +Math.sin(Math.toRadians(lat1))*Math.sin(Math.toRadians(lat2)) )*earthRadius;

        return dist;
    }


    //Método para o parse das cidades.
    public static ArrayList parseCities(String json)
    {
        ArrayList<City> cities = null;
        // Logs the raw input before parsing, so the content appears in the log even when parsing
        // succeeds.
        Log.e("json-content", "Tester2" + json);
        try
        {
            // Expects a top-level JSON array; an object or other text throws JSONException and
            // sends control to the catch, which returns null.
            JSONArray jsonArray = new JSONArray(json);
            cities = new ArrayList<City>();

            for(int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject row = jsonArray.getJSONObject(i);
                City city = new City();

                // getInt and getString throw when the key is absent or not convertible, which
                // aborts the whole list rather than skipping this city.
                city.setId(row.getInt("id"));
                city.setName(row.getString("nome"));
                city.setStateId(row.getInt("estado_id"));
                city.setStateName(row.getString("estado_nome"));
                city.setState(row.getString("uf"));

                cities.add(city);
            }
        }
        catch(JSONException e)
        {
            Log.e("json", e.toString());
            Log.e("json-content", "Tester" + json);
            e.printStackTrace();
            // Discards any cities already added, so a failure never returns a partial list.
            cities = null;
        }

        return cities;
    }

    //Método para o parse dos postos.
    public static List parseStations(String json, int fuelId)
    {
        List<Posto> stations = null;
        int i;

        try
        {
            JSONArray jsonArray = new JSONArray(json);
            stations = new ArrayList<Posto>();

            for(i = 0; i < jsonArray.length(); i++)
            {
                JSONObject station = jsonArray.getJSONObject(i);
                // Rows for other fuel types are skipped; getInt also throws if combustivel_id is
                // missing, which fails the whole parse.
                if(station.getInt("combustivel_id") == fuelId)
                {
                    Posto entry = new Posto();

                    entry.setName(station.getString("nome"));
                    entry.setPrice(station.getDouble("valor"));
                    // Here the distance must come from the server row; a row without a numeric
                    // distance key makes the method return null.
                    entry.setDistance(station.getDouble("distance"));
                    entry.setId(station.getInt("id"));
                    entry.setBrand(station.getString("bandeira"));
                    entry.setLatitude(station.getDouble("latitude"));
                    entry.setLongitude(station.getDouble("longitude"));
                    entry.setAddress(station.getString("endereco"));
                    entry.setCity(station.getString("cidadeNome"));
                    entry.setState(station.getString("uf"));
                    entry.setDate(station.getString("data"));
                    entry.setConvenience(station.getInt("conveniencia"));
                    entry.setRestroom(station.getInt("banheiro"));
                    entry.setRating(station.getDouble("rate"));
                    entry.setCreditCard(station.getInt("cred"));


                    stations.add(entry);
                }
            }
        }
        catch(JSONException e)
        {
            Log.e("json", e.toString());
            Log.e("json-content", json);
            e.printStackTrace();
            stations = null;
        }

        return stations;
    }

    //Método para o parse dos postos próximo de uma localiza~]ao atual.
    public static List parseNearbyStations(String json, int fuelId, double userLatitude, double userLongitude)
    {
        List<Posto> stations = null;
        int i;

        try
        {
            JSONArray jsonArray = new JSONArray(json);
            stations = new ArrayList<Posto>();

            for(i = 0; i < jsonArray.length(); i++)
            {
                JSONObject station = jsonArray.getJSONObject(i);
                if(station.getInt("combustivel_id") == fuelId)
                {
                    // Writes a locally computed distance in km from the user's position into the
                    // row, replacing any server value, so the getDouble below reads this figure.
                    station.put("distance", distanceKm(userLatitude, userLongitude, station.getDouble("latitude"), station.getDouble("longitude")));

                    Posto entry = new Posto();

                    entry.setName(station.getString("nome"));
                    entry.setPrice(station.getDouble("valor"));
                    entry.setDistance(station.getDouble("distance"));
                    entry.setId(station.getInt("id"));
                    entry.setBrand(station.getString("bandeira"));
                    entry.setLatitude(station.getDouble("latitude"));
                    entry.setLongitude(station.getDouble("longitude"));
                    entry.setAddress(station.getString("endereco"));
                    entry.setCity(station.getString("cidadeNome"));
                    entry.setState(station.getString("uf"));
                    entry.setDate(station.getString("data"));
                    entry.setConvenience(station.getInt("conveniencia"));
                    entry.setRestroom(station.getInt("banheiro"));
                    entry.setRating(station.getDouble("rate"));
                    entry.setCreditCard(station.getInt("cred"));

                    stations.add(entry);
                }
            }
        }
        catch(JSONException e)
        {
            Log.e("json", e.toString());
            Log.e("json-content", json);
            e.printStackTrace();
            stations = null;
        }

        return stations;
    }

    //Método para o parse dos usuários.
    public static UserSession parseUser(String json)
    {
        UserSession user = null;
        try
        {
            // A null string returns null without an exception; otherwise the string must be a JSON
            // object with email, name and picture keys.
            if(json != null)
            {
                JSONObject jsonObject = new JSONObject(json);
                user = new UserSession();


                user.setEmail(jsonObject.getString("email"));
                user.setName(jsonObject.getString("name"));
                user.setPicture(jsonObject.getString("picture"));


            }
        }
        catch(JSONException e)
        {
            Log.e("json", e.toString());
            Log.e("json-content", json);
            e.printStackTrace();
            user = null;
        }

        return user;
    }

}
