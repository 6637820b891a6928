package br.com.belralor.myapplication.callbacks;

import android.content.Context;

// Callback para a resposta de uma requisição

public interface ResponseCallback
{
    public void onSuccess(String result, String tag, Context ctx);

}
