package br.com.belralor.myapplication.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Classe para verificar o estado da conexão com a internet

public class NetworkManager
{

    // Verdadeiro quando há uma rede ativa e conectada
    public boolean isConnected(Context context)
    {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    // Verdadeiro quando há uma rede ativa, conectada ou conectando
    public boolean isOnline(Context context)
    {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }

    private NetworkInfo getActiveNetwork(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
