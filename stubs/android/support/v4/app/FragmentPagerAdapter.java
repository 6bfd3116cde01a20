package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stands in for the Android support library's FragmentPagerAdapter: each page is a
 * fragment put into the pager's container id through the framework fragment manager it was given;
 * pages leaving the pager are detached, and attached again when they come back.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fm;
    private final Set<android.app.Fragment> added = Collections.newSetFromMap(new IdentityHashMap<>());

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (added.add(fragment)) {
            fm.fm.beginTransaction().add(container.getId(), fragment).commitAllowingStateLoss();
        } else {
            fm.fm.beginTransaction().attach(fragment).commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fm.fm.beginTransaction().detach((android.app.Fragment) object).commitAllowingStateLoss();
    }
}
