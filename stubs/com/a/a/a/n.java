// Stand-in for Volley's ImageRequest (short name n): GETs the bytes, decodes them with BitmapFactory
// down to fit maxWidth x maxHeight (0 means no limit) and hands the Bitmap to the listener.
package com.a.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.a.a.ac;
import com.a.a.w;
import com.a.a.x;

public class n extends BaseRequest {

    final int maxWidth;
    final int maxHeight;
    final ImageView.ScaleType scaleType;
    final Bitmap.Config config;

    public n(String url, x listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
             Bitmap.Config config, w errorListener) {
        super(0, url, listener, errorListener);
        this.maxWidth = Math.max(0, maxWidth);
        this.maxHeight = Math.max(0, maxHeight);
        this.scaleType = scaleType;
        this.config = config;
    }

    @Override
    protected Object parse(byte[] data) throws ac {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new ac("The reply is not an image (" + data.length + " bytes)");
        }

        // The size that fits the limits, keeping the proportions.
        double scale = 1.0;
        if (maxWidth > 0) {
            scale = Math.min(scale, (double) maxWidth / width);
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, (double) maxHeight / height);
        }
        int targetWidth = Math.max(1, (int) Math.round(width * scale));
        int targetHeight = Math.max(1, (int) Math.round(height * scale));

        int sampleSize = 1;
        while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        if (config != null) {
            options.inPreferredConfig = config;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new ac("Cannot decode the image (" + data.length + " bytes)");
        }
        if (bitmap.getWidth() > targetWidth || bitmap.getHeight() > targetHeight) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
