/*
 * Registers one fixed device id with the Facebook SDK as a test device.
 */
package com.allatro.awesomewallpaperslive.advertising.facebook;

import com.facebook.ads.AdSettings;

public class FacebookUtils {

    public static void setup(){
        AdSettings.addTestDevice("3df529b64625d05974ece3660f3df5e0");
    }
}
