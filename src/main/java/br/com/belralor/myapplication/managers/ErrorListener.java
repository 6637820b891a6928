package br.com.belralor.myapplication.managers;

import android.util.Log;

import com.a.a.ac;
import com.a.a.w;

// Classe para a manipulação de erros ocorridos após a tentativa da requisição

class ErrorListener implements w
{

    final ApiRequest apiRequest;

    ErrorListener(ApiRequest apiRequest)
    {
        this.apiRequest = apiRequest;
    }

    @Override
    public void a(ac error) {
        Log.e("Volley-error", error.toString());
    }
}
