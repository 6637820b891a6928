/*
 * Pager adapter over fragments and tab titles that InfoActivity adds in pairs; the page count
 * follows the number of fragments added.
 */
package br.com.belralor.myapplication.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class InfoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Raw parallel lists: addFragment appends to both, so index n of each belongs to the same page
     * and getItem and getPageTitle can share one position.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    final InfoActivity activity;

    public InfoPagerAdapter(InfoActivity activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
