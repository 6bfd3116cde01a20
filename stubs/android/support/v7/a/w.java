package android.support.v7.a;

import android.support.v4.app.aj;
import android.support.v7.widget.Toolbar;

/**
 * Stands in for the Android support library's AppCompatActivity (obfuscated w): the toolbar becomes
 * the framework action bar.
 */
public class w extends aj {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
