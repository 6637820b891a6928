/*
 * Draws a rectangular showcase highlight. erase fills the whole bitmap with a backdrop colour from
 * resources, drawShowcase then cuts a transparent rectangle of the constructor's width and height
 * centred on the given point, and drawToCanvas copies the bitmap to the screen at the origin.
 * erase must run before drawShowcase so that each hole is cut into a fresh backdrop.
 */
package br.com.belralor.myapplication.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

import br.com.belralor.myapplication.R;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;

/**
 * Custom Showcase shape to highlight Rectangular items
 */
public class ShowcaseRectShape implements ShowcaseDrawer {

    private final Paint bitmapPaint;
    private final Paint clearPaint;
    private final int backgroundColor;
    private final int width;
    private final int height;
    private final RectF rect;

    public ShowcaseRectShape(Resources resources, Context context, int width, int height) {
        this.width = width;
        this.height = height;

        PorterDuffXfermode xfermode;
        // MULTIPLY multiplies the alpha as well as the colour, so painting with a fully
        // transparent source clears what is under it and leaves a see-through hole.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setAlpha(0);
        clearPaint.setXfermode(xfermode);
        clearPaint.setAntiAlias(true);
        // The backdrop colour is resolved once, and setBackgroundColour does not change it.
        this.backgroundColor = ContextCompat.getColor(context, R.color.custom_showcase_bg);
        bitmapPaint = new Paint();
        rect = new RectF();
    }

    @Override
    public float getBlurRadius() {
        // The blur radius reuses the showcase width.
        return width;
    }

    @Override
    public int getShowcaseWidth() {
        return width;
    }

    @Override
    public int getShowcaseHeight() {
        return height;
    }

    /**
     * Ignored: the backdrop keeps the colour resolved in the constructor.
     */
    @Override
    public void setBackgroundColour(int backgroundColour) {

    }

    /**
     * The colour set here is replaced by transparent at the next drawShowcase.
     */
    @Override
    public void setShowcaseColour(int theColor) {
        clearPaint.setColor(theColor);
    }

    @Override
    public void erase(Bitmap bitmap) {
        // Repaints the entire bitmap, wiping the previous hole.
        bitmap.eraseColor(backgroundColor);
    }

    @Override
    public void drawShowcase(Bitmap bitmap, float x, float y, float scaleMultiplier) {
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Uses float halves so odd sizes stay centred: a width of 201 at x=500 spans 399.5 to
        // 600.5. scaleMultiplier is not applied.
        rect.left = x - (width / 2.0f);
        rect.right = x + (width / 2.0f);
        rect.top = y - (height / 2.0f);
        rect.bottom = y + (height / 2.0f);
        // This resets any colour set by setShowcaseColour, so the cut is always fully transparent.
        clearPaint.setColor(Color.TRANSPARENT);
        bitmapCanvas.drawRect(rect, clearPaint);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmap) {
        // Draws at the origin, so the bitmap must be the same size as the canvas.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }
}
