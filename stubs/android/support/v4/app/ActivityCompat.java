// Stand-in for the support library's ActivityCompat: runtime permissions through
// the platform's Context and Activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

public class ActivityCompat {

    /** Permission check. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Permission request; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Told the answer to a permission request. */
    public interface OnRequestPermissionsResultCallback {

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
