package br.com.belralor.myapplication.managers;

import android.graphics.Bitmap;

import com.a.a.x;

class ImageLoadListener implements x
{

    final ImageLoader loader;

    ImageLoadListener(ImageLoader loader)
    {
        this.loader = loader;
    }

    public void onImageLoaded(Bitmap bitmap)
    {
        if (this.loader.callback != null)
            this.loader.callback.onBitmapLoaded(bitmap);
    }

    //Método para o imageloader
    @Override
    public void a(Object response)
    {
        onImageLoaded((Bitmap) response);
    }
}
