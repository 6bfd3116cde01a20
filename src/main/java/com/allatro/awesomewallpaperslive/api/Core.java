/*
 * Lazy singleton whose private constructor creates the single shared CoreConfig that getCoreConfig
 * returns.
 */
package com.allatro.awesomewallpaperslive.api;

import android.widget.Button;

/**
 * Singleton
 */

public class Core {

    private static Core instance = null;

    public CoreConfig getCoreConfig() {
        return coreConfig;
    }

    private RateConfig rateConfig;
    private Button[] dynamicBtns;
    private int dynamicButtonCount;
    private CoreConfig coreConfig;

    private Core() {
        coreConfig = new CoreConfig();
        rateConfig = new RateConfig();
    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static Core getInst() {
        if (instance == null) {
            instance = new Core();
        }
        return instance;
    }
}
