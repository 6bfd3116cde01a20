package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the Android support library's FragmentActivity: a framework activity
 * whose support fragment manager wraps its own fragment manager.
 */
public class FragmentActivity extends Activity {

    private FragmentManager supportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
