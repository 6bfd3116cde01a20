// Plain stand-in for the Google Analytics event builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Event hit: category, action, label. */
public class g {
    private final Map<String, String> params = new HashMap<>();

    public g() {
        params.put("&t", "event");
    }

    /** Category. */
    public g a(String category) {
        params.put("&ec", category);
        return this;
    }

    /** Action. */
    public g b(String action) {
        params.put("&ea", action);
        return this;
    }

    /** Label. */
    public g c(String label) {
        params.put("&el", label);
        return this;
    }

    /** The hit's parameters. */
    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
