// Stand-in for the design library's NavigationView.OnNavigationItemSelectedListener (short name ap).
package android.support.design.widget;

import android.view.MenuItem;

public interface ap {

    /** Called with the drawer menu item the user tapped. */
    boolean a(MenuItem item);
}
