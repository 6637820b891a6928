// Stand-in for ShowcaseView's ShowcaseDrawer (short name v): draws the dark backdrop with a hole
// over the target.
package com.b.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface v {

    /** Radius around the target that the hole covers. */
    float c();

    /** Width of the hole. */
    int a();

    /** Height of the hole. */
    int b();

    /** Backdrop colour (a drawer may ignore it). */
    void b(int value);

    /** Colour of the hole. */
    void a(int color);

    /** Fills the bitmap with the backdrop. */
    void a(Bitmap bitmap);

    /** Cuts the hole centred on (x, y). */
    void a(Bitmap bitmap, float x, float y, float scale);

    /** Draws the bitmap onto the canvas. */
    void a(Canvas canvas, Bitmap bitmap);
}
