// Plain stand-in for the Facebook Audience Network ad settings: no network, no real ads.
package com.facebook.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Ad settings: the test devices. */
public class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    /** Adds a test device. */
    public static synchronized void addTestDevice(String deviceHash) {
        if (!testDevices.contains(deviceHash)) {
            testDevices.add(deviceHash);
            Log.d("FacebookAds", "test device " + deviceHash);
        }
    }
}
