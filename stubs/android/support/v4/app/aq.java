package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stands in for the Android support library's FragmentManager (obfuscated aq): wraps the framework
 * fragment manager of an activity or fragment.
 */
public class aq {

    final FragmentManager fm;

    public aq(FragmentManager fm) {
        this.fm = fm;
    }

    /** The fragment shown in the container with this id, or null. */
    public Fragment a(int id) {
        android.app.Fragment f = fm.findFragmentById(id);
        return f instanceof Fragment ? (Fragment) f : null;
    }
}
