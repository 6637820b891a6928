// Stand-in for the support library's FragmentPagerAdapter (short name aq). It keeps the fragment
// manager, which the ViewPager stand-in uses to show the pages.
package android.support.v4.app;

import android.app.FragmentManager;

public abstract class aq {

    private final af fragmentManager;

    public aq(af fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment for a page. */
    public abstract v a(int position);

    /** The page count. */
    public abstract int b();

    /** The page title. */
    public abstract CharSequence c(int position);

    /** The platform fragment manager the pages go into. */
    public FragmentManager getFragmentManager() {
        return fragmentManager.manager;
    }
}
