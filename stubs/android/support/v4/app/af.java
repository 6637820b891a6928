// Stand-in for the support library's FragmentManager (short name af), over the platform's
// android.app.FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class af {

    final FragmentManager manager;

    public af(FragmentManager manager) {
        this.manager = manager;
    }

    /** Finds a fragment by id. */
    public v a(int id) {
        return (v) manager.findFragmentById(id);
    }
}
