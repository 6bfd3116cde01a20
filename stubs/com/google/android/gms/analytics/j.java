// Plain stand-in for the Google Analytics timing builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Timing hit: a name and a time in milliseconds. */
public class j {
    private final Map<String, String> params = new HashMap<>();

    public j() {
        params.put("&t", "timing");
    }

    /** Timing name. */
    public j a(String name) {
        params.put("&utv", name);
        return this;
    }

    /** Time in milliseconds. */
    public j a(long time) {
        params.put("&utt", Long.toString(time));
        return this;
    }

    /** The hit's parameters. */
    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
