/*
 * Volley error listener for ImageLoader.loadUrl image requests; a failed download is only logged,
 * and the BitmapCallback is not called.
 */
package br.com.belralor.myapplication.managers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ImageErrorListener implements Response.ErrorListener
{

    final ImageLoader loader;

    ImageErrorListener(ImageLoader loader)
    {
        this.loader = loader;
    }

    //Os erros serão printados em um log.e
    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("Error-Image-Download", error.toString());
    }


}
