// Stand-in for the support library's MenuItemCompat, over the platform MenuItem.
package android.support.v4.view;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public class MenuItemCompat {

    /** The item's action view. */
    public static View getActionView(MenuItem item) {
        return item.getActionView();
    }

    /** The item's action provider. */
    public static ActionProvider getActionProvider(MenuItem item) {
        return item.getActionProvider();
    }
}
