// Stand-in for the support library's FragmentPagerAdapter. It keeps the fragment
// manager, which the ViewPager stand-in uses to show the pages.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment for a page. */
    public abstract Fragment getItem(int position);

    /** The page count. */
    public abstract int getCount();

    /** The page title. */
    public abstract CharSequence getPageTitle(int position);

    /** The platform fragment manager the pages go into. */
    public android.app.FragmentManager getFragmentManager() {
        return fragmentManager.manager;
    }
}
