// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's
// navigation button opens or closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;

public class ActionBarDrawerToggle {

    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openDescRes;
    private final int closeDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescRes, int closeDescRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openDescRes = openDescRes;
        this.closeDescRes = closeDescRes;
    }

    /** syncState: gives the toolbar the drawer button, its description and its click. */
    public void syncState() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        onDrawerChanged(drawer.isDrawerOpen(Gravity.START));
        toolbar.setNavigationOnClickListener(view -> {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        });
    }

    /** Called by the DrawerLayout when its drawer opens or closes. */
    public void onDrawerChanged(boolean opened) {
        toolbar.setNavigationContentDescription(opened ? closeDescRes : openDescRes);
    }
}
