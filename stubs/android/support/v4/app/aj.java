package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the Android support library's FragmentActivity (obfuscated aj): a framework activity
 * whose support fragment manager wraps its own fragment manager.
 */
public class aj extends Activity {

    private aq supportFragmentManager;

    public aq getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new aq(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
