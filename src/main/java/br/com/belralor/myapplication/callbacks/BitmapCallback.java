package br.com.belralor.myapplication.callbacks;

import android.graphics.Bitmap;

// Callback para o retorno de uma imagem em bitmap requisitada, definida na classe {@link br.com.belralor.myapplication.managers.ImageLoader}

public interface BitmapCallback
{

    //Método chamado quando a imagem é carregada
    public void onBitmapLoaded(Bitmap bitmap);

}
