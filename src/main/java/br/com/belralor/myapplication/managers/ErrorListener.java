package br.com.belralor.myapplication.managers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Classe para a manipulação de erros ocorridos após a tentativa da requisição

class ErrorListener implements Response.ErrorListener
{

    final ApiRequest apiRequest;

    ErrorListener(ApiRequest apiRequest)
    {
        this.apiRequest = apiRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Volley-error", error.toString());
    }
}
