// Stand-in for the support library's ContextCompat (short name c).
package android.support.v4.b;

import android.content.Context;

public class c {

    /** A colour resource's value. */
    public static int b(Context context, int id) {
        return context.getColor(id);
    }
}
