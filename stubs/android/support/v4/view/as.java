// Stand-in for the support library's MenuItemCompat (short name as), over the platform MenuItem.
package android.support.v4.view;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public class as {

    /** The item's action view. */
    public static View a(MenuItem item) {
        return item.getActionView();
    }

    /** The item's action provider. */
    public static ActionProvider b(MenuItem item) {
        return item.getActionProvider();
    }
}
