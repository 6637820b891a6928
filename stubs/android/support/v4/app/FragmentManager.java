// Stand-in for the support library's FragmentManager, over the platform's
// android.app.FragmentManager, whose pages a FragmentPagerAdapter shows.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
