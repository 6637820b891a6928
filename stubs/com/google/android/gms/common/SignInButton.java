// Stand-in for Google Play services' SignInButton: a plain button showing "Google".
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button here; the library's SignInButton is a FrameLayout.
 */
public class SignInButton extends Button {

    public static final int COLOR_DARK = 0;
    public static final int SIZE_STANDARD = 0;

    private int colorScheme = -1;
    private int size = SIZE_STANDARD;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Google");
        setAllCaps(false);
    }

    /** COLOR_DARK: white on blue; any other value: dark on white. */
    public void setColorScheme(int colorScheme) {
        this.colorScheme = colorScheme;
        if (colorScheme == COLOR_DARK) {
            setBackgroundColor(Color.rgb(66, 133, 244));
            setTextColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.WHITE);
            setTextColor(Color.DKGRAY);
        }
    }

    /**
     * Only stores the size; the library restyles the button.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
