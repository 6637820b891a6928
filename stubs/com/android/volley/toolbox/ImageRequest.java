// Stand-in for Volley's ImageRequest: GETs the bytes, decodes them with BitmapFactory
// down to fit maxWidth x maxHeight (0 means no limit) and hands the Bitmap to the listener.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageRequest extends Request {

    final int maxWidth;
    final int maxHeight;
    /**
     * Kept but never read; Volley's ImageRequest uses the scale type when it works out the resized
     * size.
     */
    final ImageView.ScaleType scaleType;
    final Bitmap.Config config;

    public ImageRequest(String url, Response.Listener listener, int maxWidth, int maxHeight, ImageView.ScaleType scaleType,
             Bitmap.Config config, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
        this.maxWidth = Math.max(0, maxWidth);
        this.maxHeight = Math.max(0, maxHeight);
        this.scaleType = scaleType;
        this.config = config;
    }

    @Override
    protected Object parse(byte[] data) throws VolleyError {
        // Volley's ImageRequest has no signature check: it decodes and reports a ParseError when
        // the Bitmap comes back null, whereas here unknown bytes fail first with a plain
        // VolleyError.
        if (!isImageFormat(data)) {
            throw new VolleyError("The reply is not an image (" + data.length + " bytes)");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new VolleyError("The reply is not an image (" + data.length + " bytes)");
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
            throw new VolleyError("Cannot decode the image (" + data.length + " bytes)");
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

    /**
     * Whether the bytes start like a format BitmapFactory reads (PNG, JPEG, GIF, BMP, WebP, ICO,
     * HEIF), so that text or an error page is refused even where decoding is only simulated.
     */
    static boolean isImageFormat(byte[] data) {
        if (data == null || data.length < 12) {
            return false;
        }
        int b0 = data[0] & 0xff;
        int b1 = data[1] & 0xff;
        int b2 = data[2] & 0xff;
        int b3 = data[3] & 0xff;
        return (b0 == 0x89 && b1 == 'P' && b2 == 'N' && b3 == 'G')
                || (b0 == 0xff && b1 == 0xd8 && b2 == 0xff)
                || (b0 == 'G' && b1 == 'I' && b2 == 'F' && b3 == '8')
                || (b0 == 'B' && b1 == 'M')
                || (b0 == 'R' && b1 == 'I' && b2 == 'F' && b3 == 'F'
                        && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P')
                || (b0 == 0 && b1 == 0 && b2 == 1 && b3 == 0)
                || (data[4] == 'f' && data[5] == 't' && data[6] == 'y' && data[7] == 'p');
    }
}
