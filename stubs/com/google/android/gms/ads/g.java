// Stand-in for Google Mobile Ads' AdSize (short name g): a banner size in dp.
package com.google.android.gms.ads;

public class g {

    /** The standard banner, 320 x 50 dp. */
    public static final g g = new g(320, 50);

    private final int width;
    private final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
