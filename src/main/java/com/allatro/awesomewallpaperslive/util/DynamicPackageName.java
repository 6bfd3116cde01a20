package com.allatro.awesomewallpaperslive.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The companion app the theme needs: display name, package and store URL. Defaults to the values
 * in Constants; save() keeps the current ones in the default preferences.
 */
public class DynamicPackageName {

    private static final String KEY_NAME = "dynamic_name";
    private static final String KEY_PACKAGE = "dynamic_package_name";
    private static final String KEY_URL = "dynamic_package_url";

    private static DynamicPackageName instance;

    private String name = Constants.DEFAULT_NAME;
    private String packageName = Constants.DEFAULT_PACKAGE_NAME;
    private String packageUrl = Constants.DEFAULT_URL;

    private DynamicPackageName() {
    }

    /**
     * Created once, from the stored values when there are any.
     */
    public static synchronized DynamicPackageName getInstance() {
        if (instance == null) {
            instance = new DynamicPackageName();
            SharedPreferences prefs = preferences();
            instance.name = prefs.getString(KEY_NAME, instance.name);
            instance.packageName = prefs.getString(KEY_PACKAGE, instance.packageName);
            instance.packageUrl = prefs.getString(KEY_URL, instance.packageUrl);
        }
        return instance;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void save() {
        preferences().edit()
                .putString(KEY_NAME, name)
                .putString(KEY_PACKAGE, packageName)
                .putString(KEY_URL, packageUrl)
                .apply();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.getInstance().getContext());
    }
}
