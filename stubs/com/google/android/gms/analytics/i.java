// Plain stand-in for the Google Analytics screen-view builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Screen-view hit; the tracker adds the screen name. */
public class i {
    /** The hit's parameters. */
    public Map<String, String> a() {
        Map<String, String> params = new HashMap<>();
        params.put("&t", "screenview");
        return params;
    }
}
