/*
 * Volley success listener for ImageLoader.loadUrl: it casts the response to a Bitmap and hands it
 * to the loader's BitmapCallback, skipping the call when no callback was set.
 */
package br.com.belralor.myapplication.managers;

import android.graphics.Bitmap;

import com.android.volley.Response;

class ImageLoadListener implements Response.Listener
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
    public void onResponse(Object response)
    {
        onImageLoaded((Bitmap) response);
    }
}
