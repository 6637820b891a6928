package br.com.belralor.myapplication.managers;

import android.util.Log;

import com.android.volley.Response;

// Classe usada para a manipulação da resposta da solicitação
// Devolve o resultado da solicitação para a interface de onde foi feita

class SuccessListener implements Response.Listener
{

    final ApiRequest apiRequest;


    SuccessListener(ApiRequest apiRequest) {this.apiRequest = apiRequest;}

    @Override
    public void onResponse(Object response) {

        handleResponse((String) response);
    }

    //Método para enviar o callback
    public void handleResponse(String response)
    {
            Log.e("Resonse", response);

            apiRequest.callback.onSuccess(response, apiRequest.tag, apiRequest.context);
    }
}
