package com.allatro.awesomewallpaperslive.api.response;

import java.util.Map;

/**
 * An ad provider; the lowest current priority among the ready ones is shown.
 */
public class ProviderResponse {
    public String name;
    public Priority priority;
    public Map<String, Object> extra;

    public static class Priority {
        public int start;
        /**
         * Added to current each time the provider shows an ad.
         */
        public int change;
        /**
         * Runtime state, reset from start by TMEAdvertising.setAdvertisingData; not in the JSON.
         */
        public transient int current;
    }
}
