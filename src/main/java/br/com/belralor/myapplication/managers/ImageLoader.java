package br.com.belralor.myapplication.managers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import br.com.belralor.myapplication.callbacks.BitmapCallback;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class ImageLoader
{
    // Atributos

    BitmapCallback callback;
    Context context;
    private String url;

    public ImageLoader(Context context)
    {
        this.context = context;

        if(this.url != null)
        {
            loadUrl(this.url);
        }
    }

    // Método para carregar uma imagem através de uma url e exibir no de acordo com o Callback
    public ImageLoader(Context context, String url, BitmapCallback callback)
    {
        this.context = context;
        this.url = url;
        this.callback = callback;

        loadUrl(url);
    }


    // Método que retorna um int com o tamanho do bitmap dentro de um determinado tamanho
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){

        // Definição da altura e a largura da imagem atual
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Irá calcular o maior inSampleSize que será uma potência de 2 e manter as proporções height e width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    // Método usado para decodificar e retornar um Bitmap com o de uma determinado tamanho
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight){

        // Verificação da dimensão do Bitmap sem ter que aloca-lo
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static boolean cancelPreviousWork(int data, ImageView imageView){

        boolean result;
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if(bitmapWorkerTask != null){

            final int bitmapData = bitmapWorkerTask.resourceId;
            if(bitmapData == 0 || bitmapData != data){

                bitmapWorkerTask.cancel(true);
                result = true;
            }
            else{
                result = false;
            }
        }
        else{
           result = true;
        }

        return result;
    }

    // Método usado para pegar o BitmapWorkerTask do Imageview
    static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView){

        if(imageView != null){

            final Drawable drawable = imageView.getDrawable();
            if(drawable instanceof AsyncDrawable){

                final AsyncDrawable asyncDrawable = (AsyncDrawable)drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    // Método usado para configurar a imagem
    public void setImage(int id, ImageView imageView, Bitmap placeholder){

        if(cancelPreviousWork(id, imageView)){

            final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
            final AsyncDrawable asyncDrawable = new AsyncDrawable(context.getResources(), placeholder, task);
            imageView.setImageDrawable(asyncDrawable);
            task.execute(new Integer[]{id});
        }

    }

    // Método usado para carregar uma imagem de uma uma url
    public void loadUrl(String url)
    {
        ImageRequest imageRequest = new ImageRequest(url, new ImageLoadListener(this), 80, 80, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_8888, new ImageErrorListener(this));

        Volley.newRequestQueue(context).add(imageRequest);
    }
}
