package br.com.belralor.myapplication.managers;

import android.content.Context;

import br.com.belralor.myapplication.callbacks.ResponseCallback;
import br.com.belralor.myapplication.models.HttpRequest;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

// Classe para o acesso a API utilizando HTTP REQUEST
// Usa a biblioteca Volley

public class ApiRequest
{

    ResponseCallback callback;
    HttpRequest params;
    String tag;
    Context context;

    //Método padrão
    public ApiRequest(Context context, String tag, HttpRequest params, ResponseCallback callback)
    {
        this.context = context;
        this.tag = tag;
        this.params = params;
        this.callback = callback;

        String url = params.getUrl();

        sendRequest(url);
    }

    // Método para para montar e disparar a requisição
    // Usa o RequestQueue para armazenar o objeto gerado.
    private void sendRequest(String url)
    {
        PostRequest stringRequest = new PostRequest(this, Request.Method.POST, url, new SuccessListener(this), new ErrorListener(this));

        Volley.newRequestQueue(context).add(stringRequest);
    }
}
