package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stands in for the Android support library's PagerAdapter: supplies the pages of a ViewPager. A page
 * object is either the View itself or a fragment whose view the adapter puts into the pager.
 */
public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    /** The pager showing this adapter, told about data changes. */
    ViewPager pager;

    public abstract int getCount();

    /** New position of a page object after a data change, or POSITION_UNCHANGED / POSITION_NONE. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }

    /** Puts the page at position into the container and returns its page object. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem not overridden");
    }

    /** Takes the page object out of the container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem not overridden");
    }
}
