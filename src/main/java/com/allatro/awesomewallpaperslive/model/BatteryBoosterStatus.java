package com.allatro.awesomewallpaperslive.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.allatro.awesomewallpaperslive.util.BaseConstants;

/**
 * The user's battery booster choice, kept in the default preferences under
 * BaseConstants.BATTERY_BOOSTER_STATUS.
 */
public class BatteryBoosterStatus {

    private final SharedPreferences preferences;

    private BatteryBoosterStatus(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * The state lives in the preferences, so a fresh view over them is as good as a shared one.
     */
    public static BatteryBoosterStatus getInstance(Context context) {
        return new BatteryBoosterStatus(context);
    }

    /**
     * True once a choice has been stored, on or off.
     */
    public boolean hasPrefKey() {
        return preferences.contains(BaseConstants.BATTERY_BOOSTER_STATUS);
    }

    public void setEnabled(boolean enabled) {
        preferences.edit().putBoolean(BaseConstants.BATTERY_BOOSTER_STATUS, enabled).apply();
    }
}
