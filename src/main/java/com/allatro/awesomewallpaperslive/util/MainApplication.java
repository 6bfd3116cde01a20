package com.allatro.awesomewallpaperslive.util;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the one instance reachable and gives analytics its context before any
 * screen or widget sends a hit.
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AnalyticsUtil.getInstance().setContext(this);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
