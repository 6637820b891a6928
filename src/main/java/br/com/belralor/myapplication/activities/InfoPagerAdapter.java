package br.com.belralor.myapplication.activities;

import android.support.v4.app.af;
import android.support.v4.app.aq;
import android.support.v4.app.v;

import java.util.ArrayList;
import java.util.List;

class InfoPagerAdapter extends aq {
    /**
     * Fragments and titles are parallel lists. addFragment keeps index i of one paired with index
     * i of the other.
     */
    private final List fragments = new ArrayList();
    private final List titles = new ArrayList();
    final InfoActivity activity;

    public InfoPagerAdapter(InfoActivity activity,af fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public v a(int position) {
        // Position must be below the fragment count, or get throws.
        return (v) fragments.get(position);
    }

    public void addFragment(v fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return (CharSequence) titles.get(position);
    }
}
