// Stand-in for the support library's ViewPager: a FrameLayout that shows the adapter's fragment
// for the current item inside itself (no swiping).
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;
    private int currentItem;
    private final List<Fragment> added = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        added.clear();
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(currentItem);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the adapter's fragment for the item and hides the others. */
    public void setCurrentItem(int item) {
        // An index out of range is ignored here, whereas the support library's ViewPager clamps it
        // to the first or last page.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = adapter.getItem(i);
            if (i == item) {
                if (added.contains(fragment)) {
                    transaction.show(fragment);
                } else {
                    transaction.add(getId(), fragment);
                    added.add(fragment);
                }
            } else if (added.contains(fragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
