// Stand-in for the support library's ActivityCompat (short name a): runtime permissions through
// the platform's Context and Activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class a {

    /** Permission check. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Permission request; the answer comes to the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
