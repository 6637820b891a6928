/*
 * AsyncTask that decodes a drawable resource to a bitmap of about 50 by 50 pixels off the main
 * thread, then sets it on an ImageView held weakly so a discarded view can still be collected.
 */
package br.com.belralor.myapplication.managers;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapWorkerTask extends AsyncTask
{
    //Atributos
    private WeakReference imageViewReference;
    final ImageLoader imageLoader;
    int resourceId = 0;

    //Configurando padrão
    public BitmapWorkerTask(ImageLoader loader, ImageView imageView)
    {
        super();
        this.imageLoader = loader;

        imageViewReference = new WeakReference(imageView);
    }

   // Método para decodificar o bitmap dado
    protected Bitmap decodeResource(Integer... params)
    {
        // Storing the id lets ImageLoader.cancelPreviousWork see whether this task already handles
        // the same resource; it stays 0 until the background step starts.
        resourceId = params[0];

        return ImageLoader.decodeSampledBitmap(this.imageLoader.context.getResources(), resourceId, 50, 50);
    }

    //Método para anexar o bitmap
    protected void attachBitmap(Bitmap bitmap){

        if(isCancelled()){
            bitmap = null;
        }

        if(imageViewReference != null && bitmap != null){
            final ImageView imageView = (ImageView)imageViewReference.get();
            final BitmapWorkerTask biWorkerTask = ImageLoader.getBitmapWorkerTask(imageView);

            // The bitmap is set only if the view's AsyncDrawable still points to this task,
            // because a reused view may now belong to a newer task.
            if (this == biWorkerTask && imageView != null ) {

                imageView.setImageBitmap(bitmap);
            }

        }

    }


    @Override
    protected Object doInBackground(Object[] params) {
        return decodeResource((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        attachBitmap((Bitmap) result);
    }
}
