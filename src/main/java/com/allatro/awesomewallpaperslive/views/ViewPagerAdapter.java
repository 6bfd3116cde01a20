/*
 * Serves a ViewPager from a fragment list it shares with its caller, one page per list entry, in
 * list order.
 */
package com.allatro.awesomewallpaperslive.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's own list object, not a copy.
     */
    public ArrayList<Fragment> pages;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are always recreated on data change
        return POSITION_NONE;
    }

    /**
     * Removal shifts later pages down by one and redraws at once; the addItem methods only change
     * the list and leave the notify to the caller.
     */
    public void removeItem(int position) {
        pages.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(Fragment page, int position) {
        pages.add(position, page);
    }

    public void addItem(Fragment page) {
        pages.add(page);
    }

}
