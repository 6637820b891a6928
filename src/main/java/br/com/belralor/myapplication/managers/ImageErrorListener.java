package br.com.belralor.myapplication.managers;

import android.util.Log;

import com.a.a.ac;
import com.a.a.w;

class ImageErrorListener implements w
{

    final ImageLoader loader;

    ImageErrorListener(ImageLoader loader)
    {
        this.loader = loader;
    }

    //Os erros serão printados em um log.e
    @Override
    public void a(ac error)
    {
        Log.e("Error-Image-Download", error.toString());
    }


}
