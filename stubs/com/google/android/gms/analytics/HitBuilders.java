// Plain stand-in for the Google Analytics hit builders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Builders of the hits a tracker sends. */
public class HitBuilders {
    /** Event hit: category, action, label. */
    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        /** Category. */
        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        /** Action. */
        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        /** Label. */
        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        /** The hit's parameters. */
        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    /** Screen-view hit; the tracker adds the screen name. */
    public static class ScreenViewBuilder {
        /** The hit's parameters. */
        public Map<String, String> build() {
            Map<String, String> params = new HashMap<>();
            params.put("&t", "screenview");
            return params;
        }
    }

    /** Timing hit: a name and a time in milliseconds. */
    public static class TimingBuilder {
        private final Map<String, String> params = new HashMap<>();

        public TimingBuilder() {
            params.put("&t", "timing");
        }

        /** Timing variable. */
        public TimingBuilder setVariable(String name) {
            params.put("&utv", name);
            return this;
        }

        /** Time in milliseconds. */
        public TimingBuilder setValue(long time) {
            params.put("&utt", Long.toString(time));
            return this;
        }

        /** The hit's parameters. */
        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
