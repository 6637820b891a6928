/*
 * Placeholder drawable that keeps a weak link to the BitmapWorkerTask decoding an ImageView's real
 * image, so ImageLoader can find that task from the view and cancel or match it.
 */
package br.com.belralor.myapplication.managers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable
{

    private final WeakReference taskReference;


    public AsyncDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask task)
    {
        super(res, bitmap);
        taskReference = new WeakReference(task);
    }

    // Método para obter a varável BitmapWorkerTask
    public BitmapWorkerTask getBitmapWorkerTask()
    {
        return (BitmapWorkerTask)taskReference.get();
    }
}
