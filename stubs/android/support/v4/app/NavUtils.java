// Stand-in for the support library's NavUtils: Up to the manifest's parent activity.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {

    /** Navigates up to the parent activity. */
    public static void navigateUpFromSameTask(Activity activity) {
        Intent up = activity.getParentActivityIntent();
        if (up != null) {
            up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(up);
            activity.finish();
        }
    }
}
