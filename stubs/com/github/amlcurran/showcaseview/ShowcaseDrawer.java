// Stand-in for ShowcaseView's ShowcaseDrawer: draws the dark backdrop with a hole
// over the target.
package com.github.amlcurran.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface ShowcaseDrawer {

    /** Radius around the target that the hole covers. */
    float getBlurRadius();

    /** Width of the hole. */
    int getShowcaseWidth();

    /** Height of the hole. */
    int getShowcaseHeight();

    /** Backdrop colour (a drawer may ignore it). */
    void setBackgroundColour(int value);

    /** Colour of the hole. */
    void setShowcaseColour(int color);

    /** Fills the bitmap with the backdrop. */
    void erase(Bitmap bitmap);

    /** Cuts the hole centred on (x, y). */
    void drawShowcase(Bitmap bitmap, float x, float y, float scale);

    /** Draws the bitmap onto the canvas. */
    void drawToCanvas(Canvas canvas, Bitmap bitmap);
}
