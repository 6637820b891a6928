// Stand-in for the support library's ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /** A colour resource's value. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
