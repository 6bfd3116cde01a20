// Plain stand-in for the Google Analytics tracker: hits are kept in a list and logged, nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Tracker: keeps every hit it is sent, with its tracking id and the current screen name. */
public class Tracker {
    /** Every hit sent, oldest first. */
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name added to later hits. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
        Log.i("Analytics", "hit " + hit);
    }
}
