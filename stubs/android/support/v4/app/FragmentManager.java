package android.support.v4.app;

/**
 * Stands in for the Android support library's FragmentManager: wraps the framework
 * fragment manager of an activity or fragment.
 */
public class FragmentManager {

    final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    /** The fragment shown in the container with this id, or null. */
    public Fragment findFragmentById(int id) {
        android.app.Fragment f = fm.findFragmentById(id);
        return f instanceof Fragment ? (Fragment) f : null;
    }
}
