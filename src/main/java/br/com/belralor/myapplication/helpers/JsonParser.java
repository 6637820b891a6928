package br.com.belralor.myapplication.helpers;

import android.util.Log;

import br.com.belralor.myapplication.models.Posto;
import br.com.belralor.myapplication.models.StationRecord;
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
        double earthRadius = 6371.01;
        double dist = Math.acos( Math.cos(Math.toRadians(lat1))*Math.cos(Math.toRadians(lat2))*Math.cos(Math.toRadians(lng2)-Math.toRadians(lng1))
                +Math.sin(Math.toRadians(lat1))*Math.sin(Math.toRadians(lat2)) )*earthRadius;

        return dist;
    }


    //Método para o parse das cidades.
    public static ArrayList parseCities(String json)
    {
        ArrayList<StationRecord> cities = null;
        Log.e("json-content", "Tester2" + json);
        try
        {
            JSONArray jsonArray = new JSONArray(json);
            cities = new ArrayList<StationRecord>();

            for(int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject rate = jsonArray.getJSONObject(i);
                StationRecord record = new StationRecord();

                record.setId(rate.getInt("id"));
                record.setName(rate.getString("nome"));
                record.setValue(rate.getInt("estado_id"));
                record.setDate(rate.getString("estado_nome"));
                record.setAddress(rate.getString("uf"));

                cities.add(record);
            }
        }
        catch(JSONException e)
        {
            Log.e("json", e.toString());
            Log.e("json-content", "Tester" + json);
            e.printStackTrace();
            cities = null;
        }

        return cities;
    }

    //Método para o parse dos postos.
    public static List parseStations(String json, int stationId)
    {
        List<Posto> stations = null;
        int i;

        try
        {
            JSONArray jsonArray = new JSONArray(json);
            stations = new ArrayList<Posto>();

            for(i = 0; i < jsonArray.length(); i++)
            {
                JSONObject rate = jsonArray.getJSONObject(i);
                if(rate.getInt("combustivel_id") == stationId)
                {
                    Posto entry = new Posto();

                    entry.setName(rate.getString("nome"));
                    entry.setLatitude(rate.getDouble("valor"));
                    entry.setLongitude(rate.getDouble("distance"));
                    entry.setId(rate.getInt("id"));
                    entry.setAddress(rate.getString("bandeira"));
                    entry.setDistance(rate.getDouble("latitude"));
                    entry.setPrice(rate.getDouble("longitude"));
                    entry.setCity(rate.getString("endereco"));
                    entry.setState(rate.getString("cidadeNome"));
                    entry.setCountry(rate.getString("uf"));
                    entry.setZipCode(rate.getString("data"));
                    entry.setFuelTypeId(rate.getInt("conveniencia"));
                    entry.setRating(rate.getInt("banheiro"));
                    entry.setPriceAverage(rate.getDouble("rate"));
                    entry.setVotes(rate.getInt("cred"));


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
    public static List parseNearbyStations(String json, int stationId, double userLatitude, double userLongitude)
    {
        List<Posto> stations = null;
        int i;

        try
        {
            JSONArray jsonArray = new JSONArray(json);
            stations = new ArrayList<Posto>();

            for(i = 0; i < jsonArray.length(); i++)
            {
                JSONObject rate = jsonArray.getJSONObject(i);
                if(rate.getInt("combustivel_id") == stationId)
                {
                    rate.put("distance", distanceKm(userLatitude, userLongitude, rate.getDouble("latitude"), rate.getDouble("longitude")));

                    Posto entry = new Posto();

                    entry.setName(rate.getString("nome"));
                    entry.setLatitude(rate.getDouble("valor"));
                    entry.setLongitude(rate.getDouble("distance"));
                    entry.setId(rate.getInt("id"));
                    entry.setAddress(rate.getString("bandeira"));
                    entry.setDistance(rate.getDouble("latitude"));
                    entry.setPrice(rate.getDouble("longitude"));
                    entry.setCity(rate.getString("endereco"));
                    entry.setState(rate.getString("cidadeNome"));
                    entry.setCountry(rate.getString("uf"));
                    entry.setZipCode(rate.getString("data"));
                    entry.setFuelTypeId(rate.getInt("conveniencia"));
                    entry.setRating(rate.getInt("banheiro"));
                    entry.setPriceAverage(rate.getDouble("rate"));
                    entry.setVotes(rate.getInt("cred"));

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
            if(json != null)
            {
                JSONObject jsonObject = new JSONObject(json);
                user = new UserSession();


                user.setUsername(jsonObject.getString("email"));
                user.setEmail(jsonObject.getString("name"));
                user.setName(jsonObject.getString("picture"));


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
