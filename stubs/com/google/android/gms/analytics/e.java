// Plain stand-in for Google Analytics: hits are kept and logged, nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Analytics: one instance, one tracker per tracking id. */
public class e {
    private static e instance;
    private final Map<String, l> trackers = new HashMap<>();

    private e() {
    }

    /** The instance. */
    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** The tracker for a tracking id. */
    public synchronized l a(String trackingId) {
        l tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new l(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
