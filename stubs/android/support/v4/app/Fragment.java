package android.support.v4.app;

/**
 * Stands in for the Android support library's Fragment: the framework fragment, with the public
 * no-arg constructor the fragment managers need.
 */
public class Fragment extends android.app.Fragment {

    public Fragment() {
    }
}
