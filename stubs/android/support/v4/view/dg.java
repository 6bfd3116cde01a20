package android.support.v4.view;

/**
 * Stands in for the Android support library's ViewPager.OnPageChangeListener (obfuscated dg).
 */
public interface dg {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** state: 0 idle, 1 dragging, 2 settling. */
    void onPageScrollStateChanged(int state);
}
